// Stand-in for Jetpack Compose runtime SnapshotMutableState (alias runtime.SnapshotMutableState).
package runtime;

public interface SnapshotMutableState<T> extends compose.MutableState<T> {}
