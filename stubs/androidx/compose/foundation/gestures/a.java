// Stand-in for Jetpack Compose foundation gestures ScrollableKt (obfuscated name androidx.compose.foundation.gestures.a;
// b = scrollable(state, orientation, overscroll, enabled, reverseDirection, flingBehavior, interactionSource)).
package androidx.compose.foundation.gestures;

public final class a {
    public static ui.UiModifier b(Object modifier, Object state, Object orientation, Object overscroll, boolean enabled,
            boolean reverseDirection, Object flingBehavior, Object interactionSource) {
        return stubs.compose.Mod.add(modifier, "scrollable", state);
    }
}
