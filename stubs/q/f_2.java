// Stand-in for Jetpack Compose foundation layout Arrangement.Horizontal (obfuscated name q.f_2).
package q;

public interface f_2 {}
