// Stand-in for Jetpack Compose foundation layout's column measure policy (alias foundationlayout.ColumnPolicies, ScreenLambda's name scheme).
package foundationlayout;

public final class ColumnPolicies {
    private ColumnPolicies() {}
    public static uilayout.MeasurePolicy columnMeasurePolicy(Object arrangement, Object alignment, Object composer) { return stubs.compose.Layout.column(arrangement, alignment); }
}
