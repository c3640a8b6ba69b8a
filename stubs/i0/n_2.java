// Stand-in for Jetpack Compose ui ComposeUiNode constructor type (obfuscated name i0.n_2).
package i0;

public interface n_2 {}
