// Stand-in for Jetpack Compose ui AndroidTextToolbar (obfuscated name A0.b_2), the owner of the text action-mode callback.
package A0;

public class b_2 {}
