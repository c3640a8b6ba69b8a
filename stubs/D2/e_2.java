// Stand-in for Jetpack Compose ui draw ClipKt (obfuscated name D2.e_2; i = clip).
package D2;

public final class e_2 {
    public static stubs.compose.Mod i(Object modifier, Object shape) {
        return draw.DrawModifiers.clip(modifier, shape);
    }
}
