// Stand-in for Jetpack Compose foundation's magnifier offset provider (alias statelambdas.StateLambda, ScreenLambda's name scheme), compile-only.
package statelambdas;

public final class StateLambda {
    public StateLambda(Object state, int kind) {}
}
