// Stand-in for Jetpack Compose foundation layout HorizontalAlignElement (align(CenterHorizontally) in a column).
package androidx.compose.foundation.layout;

public final class HorizontalAlignElement extends stubs.compose.Layout.Placement {
    public HorizontalAlignElement() {
        super("CenterHorizontally");
    }
}
