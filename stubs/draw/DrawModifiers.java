// Stand-in for Jetpack Compose ui draw ClipKt (alias draw.DrawModifiers).
package draw;

public final class DrawModifiers {
    public static stubs.compose.Mod clip(Object modifier, Object shape) {
        return stubs.compose.Mod.add(modifier, "clip", shape);
    }
}
