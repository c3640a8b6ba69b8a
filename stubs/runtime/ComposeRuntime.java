// Stand-in for Jetpack Compose runtime Updater / effects statics (alias runtime.ComposeRuntime).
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
}
