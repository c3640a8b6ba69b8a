// Stand-in for Jetpack Compose foundation layout ColumnKt.columnMeasurePolicy (alias).
package layouts;

public final class ColumnMeasure {
    public static stubs.compose.Layout policy(Object arrangement, Object alignment, Object composer) {
        return stubs.compose.Layout.column(arrangement, alignment);
    }
}
