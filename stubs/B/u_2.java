// Stand-in for Jetpack Compose runtime Updater / ComposablesKt / SnapshotStateKt statics (obfuscated name B.u_2).
package B;

public final class u_2 {
    /** Updater.set */
    public static void R(Object composer, Object setter, Object value) {
        stubs.compose.Ui.set(composer, setter, value);
    }

    /** invalidApplier */
    public static void F() {
        stubs.compose.Ui.invalidApplier();
    }

    /** updateChangedFlags */
    public static int T(int flags) {
        return flags;
    }

    /** mutableStateOf(value, policy) */
    public static stubs.compose.StateImpl K(Object value, Object policy) {
        return stubs.compose.Ui.mutableStateOf(value, policy);
    }

    /** the stored movable-group key when it equals the joined key of left and right, else null */
    public static Object D(Object stored, Object left, Object right) {
        return new W_2(left, right).equals(stored) ? stored : null;
    }

    /** LaunchedEffect(key, block) */
    public static void d(Object composer, Object block, Object key) {
        stubs.compose.Ui.launchedEffect(composer, block, key);
    }

    /** SideEffect-like hook of AnimatedContent's target scope (nothing to do here). */
    public static void c(Object scope, Object effect, Object composer) {}

    /** LaunchedEffect(key1, key2, key3) { block } */
    public static void e(Object key1, Object key2, Object block, Object composer) {
        stubs.compose.Ui.launchedEffect(composer, block, java.util.Arrays.asList(key1, key2));
    }
}
