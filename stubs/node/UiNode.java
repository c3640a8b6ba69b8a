// Stand-in for Jetpack Compose ui ComposeUiNode (alias node.UiNode; Companion).
package node;

public final class UiNode {
    public static final NodeSetters Companion = new NodeSetters();
}
