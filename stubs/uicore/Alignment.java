// Stand-in for Jetpack Compose ui Alignment (alias uicore.Alignment, ScreenLambda's name scheme).
package uicore;

public final class Alignment {
    private Alignment() {}

    static final class Vertical extends stubs.compose.Layout.Placement implements VerticalAlignment {
        Vertical(String name) { super(name); }
    }

    public static final VerticalAlignment centerVertically = new Vertical("CenterVertically");
    /**
     * Unlike Compose, where Start is an Alignment.Horizontal, this is a bare Placement.
     */
    public static final stubs.compose.Layout.Placement start = new stubs.compose.Layout.Placement("Start");
    public static final stubs.compose.Layout.Placement topStart = new stubs.compose.Layout.Placement("TopStart");
}
