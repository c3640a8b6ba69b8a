// Stand-in for Jetpack Compose foundation layout BoxWithConstraintsScope (obfuscated name q.X_2).
package q;

public interface X_2 {}
