// Stand-in for androidx.lifecycle LifecycleOwnerKt.getLifecycleScope (obfuscated name androidx.lifecycle.L_2; g = lifecycleScope): hands on to the served library.
package androidx.lifecycle;

public final class L_2 {
    public static LifecycleCoroutineScope g(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
