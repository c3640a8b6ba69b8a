// Stand-in for Jetpack Compose ui SemanticsModifierNode (alias node.PointerInputNode; shouldMerge = shouldMergeDescendantSemantics,
// shouldClear = shouldClearDescendantSemantics, applySettings = applySemantics).
package node;

public abstract class PointerInputNode extends modifier.NodeLink {
    public abstract boolean shouldMerge();

    public abstract boolean shouldClear();

    public abstract void applySettings(semantics.ScrollState configuration);
}
