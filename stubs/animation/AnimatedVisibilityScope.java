// Stand-in for Jetpack Compose animation AnimatedVisibilityScope (alias animation.AnimatedVisibilityScope, ScreenLambda's name scheme).
package animation;

public interface AnimatedVisibilityScope {}
