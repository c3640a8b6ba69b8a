// Stand-in for Jetpack Compose ui ComposeUiNode setters (SetMeasurePolicy, SetModifier, ...) and the
// node constructor: each setter writes one property of the current Node.
package stubs.compose;

public final class NodeSetterImpl implements i0.h_2, node.NodeSetter, i0.n_2, node.NodeConstructor, uinode.NodeSetter, uinode.NodeConstructor {
    public static final NodeSetterImpl CONSTRUCTOR = new NodeSetterImpl("constructor");
    public static final NodeSetterImpl MEASURE_POLICY = new NodeSetterImpl("measurePolicy");
    public static final NodeSetterImpl MODIFIER = new NodeSetterImpl("modifier");
    public static final NodeSetterImpl LOCALS = new NodeSetterImpl("locals");
    public static final NodeSetterImpl KEY_HASH = new NodeSetterImpl("keyHash");

    final String property;

    private NodeSetterImpl(String property) {
        this.property = property;
    }

    void set(Node node, Object value) {
        if (this == MEASURE_POLICY) {
            node.kind = value instanceof Layout ? ((Layout) value).kind : String.valueOf(value);
        } else if (this == MODIFIER) {
            node.modifier = Mod.of(value);
        }
    }
}
