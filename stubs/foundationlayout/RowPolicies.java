// Stand-in for Jetpack Compose foundation layout's row measure policy (alias foundationlayout.RowPolicies, ScreenLambda's name scheme).
package foundationlayout;

public final class RowPolicies {
    private RowPolicies() {}
    public static uilayout.MeasurePolicy rowMeasurePolicy(Object arrangement, Object alignment, Object composer) { return stubs.compose.Layout.row(arrangement, alignment); }
}
