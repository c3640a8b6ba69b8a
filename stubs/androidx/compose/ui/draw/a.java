// Stand-in for Jetpack Compose ui drawWithContent (obfuscated name androidx.compose.ui.draw.a.c).
package androidx.compose.ui.draw;

public final class a {
    private a() {}

    public static stubs.compose.Mod c(Object modifier, Object onDraw) {
        return stubs.compose.Mod.add(modifier, "drawWithContent", null);
    }
}
