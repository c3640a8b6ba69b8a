// Stand-in for Jetpack Compose ui ContentScale.Companion (alias app.ui.layout.ScaleModes; preset = Fit).
package app.ui.layout;

public final class ScaleModes {
    public static final ScaleMode preset = new ScaleMode() {};
}
