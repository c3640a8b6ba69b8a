// Stand-in for Jetpack Compose ui ComposeUiNode constructor type (alias node.NodeConstructor).
package node;

public interface NodeConstructor {}
