// Stand-in for Jetpack Compose animation-core Transition (alias animationcore.Transition, ScreenLambda's name scheme), compile-only.
package animationcore;

public abstract class Transition {
    public runtime.State targetState;
}
