// Stand-in for Jetpack Compose runtime's top-level functions (alias runtime.RuntimeFunctions, ScreenLambda's name scheme); the members only compile-only kinds use throw.
package runtime;

public final class RuntimeFunctions {
    private RuntimeFunctions() {}
    public static void set(Object composer, Object setter, Object value) { stubs.compose.Ui.set(composer, setter, value); }
    public static void invalidApplier() { throw stubs.compose.Ui.invalidApplier(); }
    public static Object mutableStateOf(Object value, Object policy) { return stubs.compose.Ui.mutableStateOf(value, policy); }
    /**
     * Throws, like disposableEffect, derivedStateOf and createCompositionCoroutineScope below,
     * whereas the Compose runtime versions run normally.
     */
    public static MutableState rememberUpdatedState(Object value, Object composer) { throw new UnsupportedOperationException(); }
    public static void launchedEffect(Object composer, Object block, Object key) { stubs.compose.Ui.launchedEffect(composer, block, key); }
    public static void disposableEffect(Object key, Object effect, Object composer) { throw new UnsupportedOperationException(); }
    public static Object derivedStateOf(Object calculation) { throw new UnsupportedOperationException(); }
    public static coroutinesimpl.ContextScope createCompositionCoroutineScope(Object composer) { throw new UnsupportedOperationException(); }
}
