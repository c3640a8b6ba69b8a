/*
 * R8 merged these helpers into one class; so far the two Compose modifiers the wallet shell uses
 * (a border and the window-insets padding of the tab column) and the wallet's settings row.
 */
package b0;

import stubs.compose.Mod;

public final class c_2 {
    private c_2() {}

    /** border(width, color, shape) */
    public static Mod t(Object modifier, float width, long color, Object shape) {
        return helpers.Extensions.border(modifier, width, color, shape);
    }

    /** painterResource(id) */
    public static W.b_2 V(int id, Object composer) {
        return new W.b_2(id);
    }

    /** resolveDefaults(style, direction): the stand-in's styles carry no defaults to resolve. */
    public static q0.w_2 d0(q0.w_2 style, C0.m_2 direction) {
        return style;
    }

    /** A settings row: a clickable full-width line with its label, in a colour (0: the default), red when it is a danger action. */
    public static void f(String label, long color, boolean danger, Object onClick, Object composer, int changed, int defaults) {
        stubs.compose.Ui.button(composer, onClick, androidx.compose.foundation.layout.a.d(N.i_2.b, 1.0F), true,
                () -> widgets.Components.Label(label, 15, danger ? app.swap.WalletColors.danger : color, null, false, null, 1, false,
                        composer, 0, 0));
    }

    /** safeDrawingPadding() */
    public static Mod h0(Object modifier) {
        return Mod.add(modifier, "safeDrawingPadding", null);
    }
}
