/*
 * Holds one shared static Rect for reuse, so every caller writes to the same instance.
 */
package app.arena;

import android.graphics.Rect;

public abstract class ScratchRects {
    public static final Rect scratchRect = new Rect();

    public ScratchRects() {
    }

}
