// Stand-in for Jetpack Compose foundation layout Arrangement.HorizontalOrVertical (obfuscated name q.c_2).
package q;

public interface c_2 {}
