// Stand-in for Jetpack Compose ui FontStyle (alias font.FontStyleValue, ScreenLambda's name scheme).
package font;

public final class FontStyleValue {
    public final int value;

    public FontStyleValue(int value) { this.value = value; }
}
