// Stand-in for Jetpack Compose animation's default size-transform predicate (alias animation.AnimationLambdas, ScreenLambda's name scheme), compile-only.
package animation;

public final class AnimationLambdas {
    private AnimationLambdas() {}
    public static final Object defaultPredicate = null;
}
