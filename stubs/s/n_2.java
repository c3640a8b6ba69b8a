// Stand-in for Jetpack Compose foundation LazyLayoutItemContentFactory (obfuscated name s.n_2).
package s;

public final class n_2 {
    public n_2(Object saveableStateHolder, Object itemProvider) {}
}
