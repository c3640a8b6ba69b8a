// Stand-in for Jetpack Compose kotlinx.coroutines CoroutineScope as the compile-only Compose fragments name it (alias app.coroutines.CoroutineScope, ScreenLambda's name scheme).
package app.coroutines;

public interface CoroutineScope {}
