// Stand-in for Jetpack Compose foundation layout Arrangement.Vertical (obfuscated name q.b_2).
package q;

public interface b_2 {}
