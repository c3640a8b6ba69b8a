// Stand-in for Jetpack Compose foundation layout RowKt.rowMeasurePolicy (alias).
package layouts;

public final class RowMeasure {
    public static stubs.compose.Layout policy(Object arrangement, Object alignment, Object composer) {
        return stubs.compose.Layout.row(arrangement, alignment);
    }
}
