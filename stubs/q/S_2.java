// Stand-in for Jetpack Compose foundation layout RowKt (obfuscated name q.S_2; a = rowMeasurePolicy).
package q;

public final class S_2 {
    public static stubs.compose.Layout a(Object arrangement, Object alignment, Object composer) {
        return stubs.compose.Layout.row(arrangement, alignment);
    }
}
