// Stand-in for Jetpack Compose animation's Transition.AnimatedContent (merged name tabs.Easing.TabButton).
package tabs;

public final class Easing {
    public static void TabButton(m.g0_2 transition, N.l_2 modifier, kotlin.jvm.functions.Function1 transitionSpec, N.d_2 contentAlignment,
            kotlin.jvm.functions.Function1 contentKey, J.a content, Object composer, int changed) {}
}
