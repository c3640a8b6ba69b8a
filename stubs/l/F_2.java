// Stand-in for Jetpack Compose animation ExitTransition (obfuscated name l.F_2).
package l;

public class F_2 {}
