// Stand-in for Jetpack Compose foundation's magnifier animation effect (alias magnifier.MagnifierUpdate, ScreenLambda's name scheme), compile-only.
package magnifier;

public final class MagnifierUpdate {
    public MagnifierUpdate(runtime.State target, animationcore.Animatable animatable, Object continuation) {}
}
