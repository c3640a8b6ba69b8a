// Stand-in for Jetpack Compose foundation BackgroundKt / ClickableKt (obfuscated name androidx.compose.foundation.a).
package androidx.compose.foundation;

import stubs.compose.Mod;

public final class a {
    /** background(color, shape) */
    public static Mod b(Object modifier, long color, Object shape) {
        return Mod.add(modifier, "background", String.format("#%08X", color >>> 32));
    }

    /** clickable(onClick) */
    public static Mod e(Object modifier, Object onClick) {
        return Mod.add(modifier, "clickable", onClick);
    }

    /** clickable(interactionSource, indication, enabled, onClickLabel, role, onClick) */
    public static Mod d(Object modifier, Object interactionSource, Object indication, boolean enabled, String label, Object role,
            Object onClick) {
        return enabled ? e(modifier, onClick) : Mod.of(modifier);
    }
}
