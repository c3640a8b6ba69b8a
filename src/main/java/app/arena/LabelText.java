/*
 * Immutable holder for a text, a highlight flag and a time in milliseconds. Null text is
 * rejected in the constructor.
 */
package app.arena;

import kotlin.jvm.internal.Intrinsics;

public final class LabelText {
    public final String text;
    public final boolean highlighted;
    public final long time;

    public LabelText(String text, boolean visible, long durationMs) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.highlighted = visible;
        this.time = durationMs;
    }
}
