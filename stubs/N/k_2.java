// Stand-in for Jetpack Compose ui Modifier.Node (obfuscated name N.k_2).
package N;

public abstract class k_2 {}
