// Stand-in for Jetpack Compose ui LayoutKt.materializerOf (alias measure.LayoutContent).
package measure;

public final class LayoutContent {
    public static J.a materializerOf(Object modifier) {
        return stubs.compose.Ui.materializerOf(modifier);
    }
}
