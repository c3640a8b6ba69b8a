// Stand-in for Jetpack Compose foundation LazyLayoutPrefetchState (obfuscated name B.u0_2).
package B;

public interface u0_2 {}
