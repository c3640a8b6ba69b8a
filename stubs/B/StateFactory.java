// Stand-in for Jetpack Compose runtime SnapshotStateKt (alias B.StateFactory).
package B;

public final class StateFactory {
    public static <T> stubs.compose.StateImpl<T> mutableStateOf(T value, Object policy) {
        return stubs.compose.Ui.mutableStateOf(value, policy);
    }
}
