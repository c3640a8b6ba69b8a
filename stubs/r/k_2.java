// Stand-in for Jetpack Compose foundation's LazyLayout item provider lambda (obfuscated name r.k_2).
package r;

public final class k_2 {
    public k_2(Object itemProviderState, int kind) {}
}
