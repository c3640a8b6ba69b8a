// Stand-in for Jetpack Compose ui Alignment.Vertical (obfuscated name N.c_2).
package N;

public interface c_2 {}
