// Stand-in for Jetpack Compose animation's remembered AnimatedContent item scope (obfuscated name l.j_2).
package l;

public final class j_2 {}
