// Stand-in for Jetpack Compose animation AnimatedContentScope as AnimatedContent's content receiver (obfuscated name l.s_2).
package l;

public interface s_2 {}
