// Stand-in for Jetpack Compose runtime CompositionLocalMap (obfuscated name B.t0_2).
package B;

public interface t0_2 {}
