// Stand-in for Jetpack Compose ui ComposeUiNode setter type (obfuscated name i0.h_2).
package i0;

public interface h_2 {}
