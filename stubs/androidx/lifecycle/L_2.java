// Stand-in for androidx.lifecycle ViewTreeLifecycleOwner.set (obfuscated name androidx.lifecycle.L_2; j = set), which the served lifecycle-runtime-desktop lacks.
package androidx.lifecycle;

public final class L_2 {
    /** ViewTreeLifecycleOwner.set(view, owner): the stand-in keeps no view-tree owners. */
    public static void j(android.view.View view, LifecycleOwner owner) {}
}
