// Stand-in for androidx.lifecycle LifecycleOwnerKt.getLifecycleScope (obfuscated name androidx.lifecycle.L_2; g = lifecycleScope): hands on to the served library; j = ViewTreeLifecycleOwner.set.
package androidx.lifecycle;

public final class L_2 {
    public static LifecycleCoroutineScope g(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** ViewTreeLifecycleOwner.set(view, owner): the stand-in keeps no view-tree owners. */
    public static void j(android.view.View view, LifecycleOwner owner) {}
}
