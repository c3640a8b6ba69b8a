// Stand-in for Jetpack Compose ui Modifier.Element (obfuscated name N.j_2).
package N;

public interface j_2 extends l_2 {}
