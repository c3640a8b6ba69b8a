/*
 * Paint and text helpers the renderers share: set a paint's style, stroke width and colour in one
 * call, and build a label from a number between a prefix and a suffix.
 */
package app.helpers;

import android.graphics.Paint;

public final class PaintHelper {
    private PaintHelper() {}

    public static void applyStroke(Paint paint, Paint.Style style, float width, int color) {
        paint.setStyle(style);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }

    public static String formatWithLabel(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }
}
