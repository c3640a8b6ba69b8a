// Stand-in for Jetpack Compose runtime MutableState (alias compose.MutableState).
package compose;

public interface MutableState<T> extends runtime.MutableState<T> {}
