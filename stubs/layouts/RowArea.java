// Stand-in for Jetpack Compose foundation layout RowScopeInstance (alias layouts.RowArea).
package layouts;

public final class RowArea {
    public static final RowArea INSTANCE = new RowArea();

    public static stubs.compose.Mod weight(Object scope, float weight) {
        return stubs.compose.Mod.add(null, "weight", weight);
    }
}
