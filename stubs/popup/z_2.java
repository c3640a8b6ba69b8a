// Stand-in for Jetpack Compose ui window PopupProperties (obfuscated name popup.z_2).
package popup;

public final class z_2 {}
