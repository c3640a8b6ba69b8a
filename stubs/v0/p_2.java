// Stand-in for Jetpack Compose ui text FontFamily (obfuscated name v0.p_2).
package v0;

public class p_2 {}
