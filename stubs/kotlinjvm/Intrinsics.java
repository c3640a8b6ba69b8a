// Stand-in for kotlin-stdlib kotlin.jvm.internal.Intrinsics (alias kotlinjvm.Intrinsics, ScreenLambda's name scheme): hands on to the served class.
package kotlinjvm;

public final class Intrinsics {
    private Intrinsics() {}
    public static void checkNotNullParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static boolean areEqual(Object a, Object b) { return kotlin.jvm.internal.Intrinsics.areEqual(a, b); }
}
