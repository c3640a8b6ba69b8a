// Stand-in for Jetpack Compose ui text's TypefaceSpan (alias spans.TypefaceSpanCompat, ScreenLambda's name scheme).
package spans;

public final class TypefaceSpanCompat extends android.text.style.MetricAffectingSpan {
    public final android.graphics.Typeface typeface;

    public TypefaceSpanCompat(android.graphics.Typeface typeface, int kind) { this.typeface = typeface; }

    @Override public void updateMeasureState(android.text.TextPaint paint) { paint.setTypeface(typeface); }

    @Override public void updateDrawState(android.text.TextPaint paint) { paint.setTypeface(typeface); }
}
