// Stand-in for Jetpack Compose runtime CompositionScopedCoroutineScopeCanceller (alias runtime.CompositionScopedCoroutineScopeCanceller, ScreenLambda's name scheme), compile-only.
package runtime;

public final class CompositionScopedCoroutineScopeCanceller {
    public final app.coroutines.CoroutineScope coroutineScope;

    public CompositionScopedCoroutineScopeCanceller(app.coroutines.CoroutineScope coroutineScope) { this.coroutineScope = coroutineScope; }
}
