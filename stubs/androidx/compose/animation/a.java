// Stand-in for Jetpack Compose animation AnimatedVisibilityKt (obfuscated name androidx.compose.animation.a; b = AnimatedVisibility).
package androidx.compose.animation;

public final class a {
    public static void b(boolean visible, Object modifier, Object enter, Object exit, String label, Object content, Object composer, int changed) {
        stubs.compose.Ui.animatedVisibility(composer, visible, modifier, content);
    }
}
