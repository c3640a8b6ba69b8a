// Stand-in for Jetpack Compose ui SpanStyle (alias textstyle.SpanStyle, ScreenLambda's name scheme), compile-only.
package textstyle;

public final class SpanStyle {
    public font.FontFamilyRef fontFamily;
    public font.FontWeightValue fontWeight;
    public font.FontStyleValue fontStyle;
    public font.FontSynthesisValue fontSynthesis;
}
