// Stand-in for Jetpack Compose foundation layout Arrangement.spacedBy (alias layouts.SpacedBy).
package layouts;

public class SpacedBy extends stubs.compose.Layout.Placement {
    public SpacedBy(float space) {
        super("spacedBy(" + space + ")");
    }
}
