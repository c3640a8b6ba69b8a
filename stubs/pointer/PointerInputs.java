// Stand-in for Jetpack Compose ui pointerInput (alias pointer.PointerInputs, ScreenLambda's name scheme).
package pointer;

public final class PointerInputs {
    private PointerInputs() {}
    public static uicore.Modifier pointerInput(Object modifier, Object key, Object block) { return stubs.compose.Mod.add(modifier, "pointerInput", block); }
}
