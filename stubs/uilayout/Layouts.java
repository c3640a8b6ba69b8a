// Stand-in for Jetpack Compose ui's modifier materializer (alias uilayout.Layouts, ScreenLambda's name scheme).
package uilayout;

public final class Layouts {
    private Layouts() {}
    public static composable.ComposableLambda materializerOf(Object modifier) { return stubs.compose.Ui.materializerOf(modifier); }
}
