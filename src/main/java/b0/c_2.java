/*
 * R8 merged these helpers into one class; so far the two Compose modifiers the wallet shell uses:
 * a border and the window-insets padding of the tab column.
 */
package b0;

import stubs.compose.Mod;

public final class c_2 {
    private c_2() {}

    /** border(width, color, shape) */
    public static Mod t(Object modifier, float width, long color, Object shape) {
        return helpers.Extensions.border(modifier, width, color, shape);
    }

    /** safeDrawingPadding() */
    public static Mod h0(Object modifier) {
        return Mod.add(modifier, "safeDrawingPadding", null);
    }
}
