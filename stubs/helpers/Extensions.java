// Stand-in for Jetpack Compose foundation BorderKt (alias helpers.Extensions; border).
package helpers;

public final class Extensions {
    public static stubs.compose.Mod border(Object modifier, float width, long color, Object shape) {
        return stubs.compose.Mod.add(modifier, "border", width);
    }
}
