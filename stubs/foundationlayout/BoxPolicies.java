// Stand-in for Jetpack Compose foundation layout's box measure policy (alias foundationlayout.BoxPolicies, ScreenLambda's name scheme).
package foundationlayout;

public final class BoxPolicies {
    private BoxPolicies() {}
    public static uilayout.MeasurePolicy rememberBoxMeasurePolicy(Object alignment, boolean propagate, Object composer) { return stubs.compose.Layout.box(alignment); }
}
