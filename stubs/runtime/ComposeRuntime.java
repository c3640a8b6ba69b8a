// Stand-in for Jetpack Compose runtime Updater / effects / rememberUpdatedState statics (alias runtime.ComposeRuntime).
package runtime;

public final class ComposeRuntime {
    public static void launchEffect(Object composer, Object block, Object key) {
        stubs.compose.Ui.launchedEffect(composer, block, key);
    }

    public static void invalidApplier() {
        stubs.compose.Ui.invalidApplier();
    }

    public static void set(Object composer, Object setter, Object value) {
        stubs.compose.Ui.set(composer, setter, value);
    }

    /** rememberUpdatedState(value): a remembered state that each composition sets to the latest value. */
    @SuppressWarnings("unchecked")
    public static MutableState rememberUpdatedState(Object value, Object composer) {
        MutableState state = (MutableState) ((stubs.compose.ComposerCore) composer).remember(() -> new stubs.compose.StateImpl<>(value, null));
        state.setValue(value);
        return state;
    }
}
