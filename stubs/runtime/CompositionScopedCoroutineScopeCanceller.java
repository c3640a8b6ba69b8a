// Stand-in for Jetpack Compose runtime CompositionScopedCoroutineScopeCanceller (alias runtime.CompositionScopedCoroutineScopeCanceller, ScreenLambda's name scheme), compile-only.
package runtime;

public final class CompositionScopedCoroutineScopeCanceller {
    public final kotlinx.coroutines.CoroutineScope coroutineScope;

    public CompositionScopedCoroutineScopeCanceller(kotlinx.coroutines.CoroutineScope coroutineScope) { this.coroutineScope = coroutineScope; }
}
