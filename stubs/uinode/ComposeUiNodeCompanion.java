// Stand-in for Jetpack Compose ui ComposeUiNode.Companion (alias uinode.ComposeUiNodeCompanion, ScreenLambda's name scheme).
package uinode;

public final class ComposeUiNodeCompanion {
    private ComposeUiNodeCompanion() {}
    /**
     * Unlike Compose's Constructor function, NodeConstructor here is an empty interface.
     */
    public static final NodeConstructor constructor = stubs.compose.NodeSetterImpl.CONSTRUCTOR;
    public static final NodeSetter setMeasurePolicy = stubs.compose.NodeSetterImpl.MEASURE_POLICY;
    public static final NodeSetter setCompositionLocalMap = stubs.compose.NodeSetterImpl.LOCALS;
    public static final NodeSetter setCompositeKeyHash = stubs.compose.NodeSetterImpl.KEY_HASH;
}
