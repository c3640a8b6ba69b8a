// Stand-in for Jetpack Compose foundation layout ColumnScopeInstance (alias layouts.ColumnArea; fillWidth = fillMaxWidth).
package layouts;

public final class ColumnArea extends q.w_2 implements foundationlayout.ColumnScope {
    public static final ColumnArea INSTANCE = new ColumnArea();

    public static stubs.compose.Mod fillWidth(Object modifier) {
        return stubs.compose.Mod.add(modifier, "fillMaxWidth", 1.0f);
    }
}
