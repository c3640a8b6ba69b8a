// Stand-in for Jetpack Compose animation AnimatedContent and activity BackHandler (obfuscated name s2.d_2).
package s2;

public final class d_2 {
    /** AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content) */
    public static void a(Object target, Object modifier, Object transitionSpec, Object alignment, String label, Object contentKey,
            Object content, Object composer, int changed) {
        stubs.compose.Ui.animatedContent(composer, target, modifier, content);
    }

    /** BackHandler(enabled, onBack) */
    public static void c(boolean enabled, Object onBack, Object composer, int changed, int defaults) {
        stubs.compose.Ui.backHandler(composer, enabled, onBack);
    }

    /** LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content) */
    public static void g(Object modifier, Object state, Object contentPadding, boolean reverseLayout, Object arrangement, Object alignment,
            Object flingBehavior, boolean userScrollEnabled, Object content, Object composer, int changed, int defaults) {
        stubs.compose.Ui.lazyColumn(composer, modifier, content);
    }
}
