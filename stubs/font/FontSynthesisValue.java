// Stand-in for Jetpack Compose ui FontSynthesis (alias font.FontSynthesisValue, ScreenLambda's name scheme).
package font;

public final class FontSynthesisValue {
    public final int value;

    public FontSynthesisValue(int value) { this.value = value; }
}
