// Stand-in for Jetpack Compose runtime State (alias runtime.State, ScreenLambda's name scheme).
package runtime;

public interface State {
    Object getValue();
}
