// Stand-in for Jetpack Compose foundation layout SizeKt / PaddingKt (obfuscated name androidx.compose.foundation.layout.a).
package androidx.compose.foundation.layout;

import stubs.compose.Mod;

public final class a {
    /** FillWholeMaxHeight */
    public static final Mod b = Mod.add(null, "fillMaxHeight", 1.0f);

    /** fillMaxSize(fraction) */
    public static Mod b(float fraction) {
        return Mod.add(null, "fillMaxSize", fraction);
    }

    /** fillMaxWidth(fraction) */
    public static Mod d(Object modifier, float fraction) {
        return Mod.add(modifier, "fillMaxWidth", fraction);
    }

    /** height(dp) */
    public static Mod f(Object modifier, float height) {
        return Mod.add(modifier, "height", height);
    }

    /** padding(horizontal, vertical) */
    public static Mod l(Object modifier, float horizontal, float vertical, int mask) {
        // The mask is ignored; Compose's defaulted form replaces each argument whose mask bit is
        // set with its default of 0 dp.
        return Mod.add(modifier, "padding", horizontal + "," + vertical);
    }

    /** padding(start, top, end, bottom) */
    public static Mod n(Object modifier, float start, float top, float end, int mask) {
        // The mask is ignored here too, so no argument falls back to 0 dp as it would in Compose.
        return Mod.add(modifier, "padding", start + "," + top + "," + end);
    }

    /** width(dp) */
    public static Mod q(float width) {
        return Mod.add(null, "width", width);
    }

    /** padding(start, top, end, bottom) */
    public static Mod m(Object modifier, float start, float top, float end, float bottom) {
        return Mod.add(modifier, "padding", start + "," + top + "," + end + "," + bottom);
    }

    /** size(dp) */
    public static Mod o(Object modifier, float size) {
        return Mod.add(modifier, "size", size);
    }

    /** padding(horizontal, vertical) */
    public static Mod k(Object modifier, float horizontal, float vertical) {
        return Mod.add(modifier, "padding", horizontal + "," + vertical);
    }

    /** padding(all) */
    public static Mod j(Object modifier, float all) {
        return Mod.add(modifier, "padding", all);
    }
}
