// Stand-in for Jetpack Compose ui Alignment (obfuscated name N.d_2).
package N;

public interface d_2 {}
