// Stand-in for Jetpack Compose foundation RowScopeInstance (alias foundationlayout.RowScopeInstance, ScreenLambda's name scheme).
package foundationlayout;

public final class RowScopeInstance {
    public static final RowScopeInstance INSTANCE = new RowScopeInstance();

    private RowScopeInstance() {}
    public static uicore.Modifier weight(RowScopeInstance scope, float weight) { return stubs.compose.Mod.add(null, "weight", weight); }
}
