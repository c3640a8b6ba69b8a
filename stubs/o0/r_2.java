// Stand-in for Jetpack Compose ui SemanticsPropertiesKt (obfuscated name o0.r_2): d = contentDescription,
// e = heading(); a = the file's delegated properties.
package o0;

public final class r_2 {
    private r_2() {}

    public static final T1.c_2[] a = {new T1.c_2("contentDescription"), new T1.c_2("heading"), new T1.c_2("stateDescription")};

    public static void d(i_2 receiver, String description) {
        receiver.set("contentDescription", description);
    }

    public static void e(i_2 receiver) {
        receiver.set("heading", true);
    }
}
