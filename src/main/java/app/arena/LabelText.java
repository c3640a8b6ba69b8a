/*
 * Immutable holder for a text, a visibility flag and a duration in milliseconds. Null text is
 * rejected in the constructor.
 */
package app.arena;

import kotlin.jvm.internal.Intrinsics;

public final class LabelText {
    public final String text;
    public final boolean visible;
    public final long durationMs;

    public LabelText(String text, boolean visible, long durationMs) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.visible = visible;
        this.durationMs = durationMs;
    }
}
