// Stand-in for Jetpack Compose ui text's TypefaceSpan (alias spans.TypefaceSpanCompat, ScreenLambda's name scheme), compile-only.
package spans;

public final class TypefaceSpanCompat {
    public TypefaceSpanCompat(android.graphics.Typeface typeface, int kind) {}
}
