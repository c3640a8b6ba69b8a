// Stand-in for Jetpack Compose foundation text selection manager (obfuscated name x.O_2).
package x;

public class O_2 {}
