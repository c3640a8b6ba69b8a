// Stand-in for a Jetpack Compose ui node interface (obfuscated name i0.l_2) that a Modifier.Node with two event handlers
// implements (the key-input kind: onEvent and onPreEvent).
package i0;

public interface l_2 {}
