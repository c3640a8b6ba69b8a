// Stand-in for Jetpack Compose ui SolidColor brush (alias graphics.SolidColor, ScreenLambda's name scheme).
package graphics;

public final class SolidColor {
    public final long value;

    public SolidColor(long value) { this.value = value; }
}
