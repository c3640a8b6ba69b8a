// Stand-in for Jetpack Compose foundation layout ColumnKt (obfuscated name q.v_2; a = columnMeasurePolicy).
package q;

public final class v_2 {
    public static stubs.compose.Layout a(Object arrangement, Object alignment, Object composer) {
        return stubs.compose.Layout.column(arrangement, alignment);
    }
}
