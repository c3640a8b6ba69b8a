// Stand-in for Jetpack Compose animation AnimatedContentScope / AnimatedVisibilityScope (obfuscated name l.n_2).
package l;

public interface n_2 {}
