// Stand-in for Jetpack Compose foundation Arrangement (alias foundationlayout.Arrangement, ScreenLambda's name scheme).
package foundationlayout;

public final class Arrangement {
    private Arrangement() {}
    public static final stubs.compose.Layout.Placement start = new stubs.compose.Layout.Placement("Start");
    public static final stubs.compose.Layout.Placement top = new stubs.compose.Layout.Placement("Top");
}
