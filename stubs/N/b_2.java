// Stand-in for Jetpack Compose ui Alignment.Horizontal (obfuscated name N.b_2).
package N;

public interface b_2 {}
