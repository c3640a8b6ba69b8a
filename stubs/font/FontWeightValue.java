// Stand-in for Jetpack Compose ui FontWeight (alias font.FontWeightValue, ScreenLambda's name scheme).
package font;

public final class FontWeightValue {
    public final int weight;

    public FontWeightValue(int weight) { this.weight = weight; }

    public static final FontWeightValue regular = new FontWeightValue(400);
    public static final FontWeightValue emphasized = new FontWeightValue(600);
}
