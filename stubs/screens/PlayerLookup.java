// Stand-in for Jetpack Compose foundation LazyLayout(itemProvider, modifier, prefetchState, measurePolicy) (merged name screens.PlayerLookup.Content).
package screens;

public final class PlayerLookup {
    public static void Content(actions.ScreenAction itemProvider, N.l_2 modifier, B.u0_2 prefetchState, kotlin.jvm.functions.Function2 measurePolicy,
            Object composer, int changed) {}
}
