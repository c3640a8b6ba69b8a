// Stand-in for Jetpack Compose runtime ComposableLambda (alias composable.ComposableLambda, ScreenLambda's name scheme): J.a is one.
package composable;

public interface ComposableLambda {}
