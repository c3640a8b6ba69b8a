// Stand-in for Jetpack Compose runtime MutableState (alias runtime.MutableState).
package runtime;

public interface MutableState<T> extends androidx.compose.runtime.MutableState<T> {}
