// Stand-in for Jetpack Compose animation AnimationSpec (obfuscated name m.E_2).
package m;

public interface E_2 {}
