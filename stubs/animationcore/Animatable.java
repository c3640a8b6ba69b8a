// Stand-in for Jetpack Compose animation-core Animatable (alias animationcore.Animatable, ScreenLambda's name scheme), compile-only.
package animationcore;

public final class Animatable {
    public AnimationState internalState;

    public Animatable(Object initialValue, conversion.TwoWayConverter converter, Object visibilityThreshold, int defaults) {}
}
