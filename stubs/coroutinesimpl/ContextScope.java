// Stand-in for Jetpack Compose kotlinx.coroutines internal ContextScope as the compile-only Compose fragments name it (alias coroutinesimpl.ContextScope, ScreenLambda's name scheme).
package coroutinesimpl;

public abstract class ContextScope implements kotlinx.coroutines.CoroutineScope {}
