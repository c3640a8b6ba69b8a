// Stand-in for Jetpack Compose foundation layout ColumnScopeInstance (obfuscated name q.w_2; a = weight(1f) on the modifier).
package q;

public final class w_2 {
    public static stubs.compose.Mod a(Object modifier) {
        return stubs.compose.Mod.add(modifier, "weight", 1.0f);
    }
}
