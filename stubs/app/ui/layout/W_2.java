// Stand-in for Jetpack Compose ui LayoutKt (obfuscated name app.ui.layout.W_2; i = materializerOf).
package app.ui.layout;

public final class W_2 {
    public static J.a i(Object modifier) {
        return stubs.compose.Ui.materializerOf(modifier);
    }

    /** SubcomposeLayout(state, modifier, measurePolicy) */
    public static void c(Object state, Object modifier, Object measurePolicy, Object composer, int changed) {
        ((stubs.compose.ComposerCore) composer).leaf("SubcomposeLayout", modifier);
    }
}
