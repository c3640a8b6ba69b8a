// Stand-in for Jetpack Compose ui SemanticsPropertiesKt (obfuscated name o0.r_2): d = contentDescription,
// e = heading(); a = the file's delegated properties.
package o0;

public final class r_2 {
    private r_2() {}

    public static final kotlin.reflect.KProperty[] a = {
            new kotlin.jvm.internal.PropertyReference1Impl(r_2.class, "contentDescription", "getContentDescription(Lo0/i_2;)Ljava/lang/String;", 1),
            new kotlin.jvm.internal.PropertyReference1Impl(r_2.class, "heading", "getHeading(Lo0/i_2;)Z", 1),
            new kotlin.jvm.internal.PropertyReference1Impl(r_2.class, "stateDescription", "getStateDescription(Lo0/i_2;)Ljava/lang/String;", 1)};

    public static void d(i_2 receiver, String description) {
        receiver.set("contentDescription", description);
    }

    public static void e(i_2 receiver) {
        receiver.set("heading", true);
    }
}
