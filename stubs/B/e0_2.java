// Stand-in for Jetpack Compose animation MutableTransitionState holder the generated fade spec takes (obfuscated name B.e0_2).
package B;

public final class e0_2 {}
