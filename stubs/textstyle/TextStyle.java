// Stand-in for Jetpack Compose ui TextStyle (alias textstyle.TextStyle, ScreenLambda's name scheme).
package textstyle;

public final class TextStyle {
    public final long color;

    public TextStyle(long color, long fontSize, Object fontWeight, Object fontFamily, long letterSpacing, int defaults) { this.color = color; }
}
