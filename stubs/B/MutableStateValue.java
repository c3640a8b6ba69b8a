// Stand-in for Jetpack Compose runtime MutableState (alias B.MutableStateValue).
package B;

public interface MutableStateValue<T> extends runtime.SnapshotMutableState<T> {}
