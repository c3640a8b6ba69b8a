// Stand-in for Jetpack Compose animation-core AnimationState (alias animationcore.AnimationState, ScreenLambda's name scheme), compile-only.
package animationcore;

public abstract class AnimationState {}
