/*
 * Immutable record of a text label that starts at (originX, originY) at startTime and carries a
 * color, a text size and a sideways drift. It holds only this starting state, so any later position is computed from
 * these values and never stored here.
 */
package app.arena;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingText {
    public final float originX;
    public final float originY;
    public final String text;
    public final int color;
    public final long startTime;
    public final float size;
    public final float driftX;

    public FloatingText(float originX, float originY, String text, int color, long startTime, float size, float driftX) {
        // The text must be non-null; the check throws before any field is set.
        Intrinsics.checkNotNullParameter(text, "text");
        this.originX = originX;
        this.originY = originY;
        this.text = text;
        this.color = color;
        this.startTime = startTime;
        this.size = size;
        this.driftX = driftX;
    }
}
