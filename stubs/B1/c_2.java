// Stand-in for Jetpack Compose ui OffsetMapping (obfuscated name B1.c_2).
package B1;

public interface c_2 {}
