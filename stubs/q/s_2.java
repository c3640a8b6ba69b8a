// Stand-in for Jetpack Compose foundation layout RowScope (obfuscated name q.s_2).
package q;

public interface s_2 {}
