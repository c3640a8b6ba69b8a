// Stand-in for Jetpack Compose ui LayoutKt.materializerOf (alias app.ui.layout.Materializer).
package app.ui.layout;

public final class Materializer {
    public static J.a materialize(Object modifier) {
        return stubs.compose.Ui.materializerOf(modifier);
    }
}
