// Stand-in for Jetpack Compose runtime's DisposableEffect press-interaction lambda (alias runtime.RuntimeLambda, ScreenLambda's name scheme), compile-only.
package runtime;

public final class RuntimeLambda {
    public RuntimeLambda(int kind, Object state, Object source) {}
}
