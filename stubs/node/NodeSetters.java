// Stand-in for Jetpack Compose ui ComposeUiNode.Companion setters (alias node.NodeSetters).
package node;

import stubs.compose.NodeSetterImpl;

/**
 * Exposes the five ComposeUiNode companion setters as shared NodeSetterImpl constants.
 */
public final class NodeSetters {
    public static final NodeSetterImpl constructor = NodeSetterImpl.CONSTRUCTOR;
    public static final NodeSetterImpl setPolicy = NodeSetterImpl.MEASURE_POLICY;
    public static final NodeSetterImpl setLocals = NodeSetterImpl.LOCALS;
    public static final NodeSetterImpl setKeyHash = NodeSetterImpl.KEY_HASH;
    public static final NodeSetterImpl setModifier = NodeSetterImpl.MODIFIER;
}
