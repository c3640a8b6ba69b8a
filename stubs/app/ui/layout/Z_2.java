// Stand-in for Jetpack Compose ui SubcomposeLayoutState (obfuscated name app.ui.layout.Z_2).
package app.ui.layout;

public final class Z_2 {
    public Z_2(Object reusePolicy) {}
}
