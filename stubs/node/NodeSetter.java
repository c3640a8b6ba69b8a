// Stand-in for Jetpack Compose ui ComposeUiNode setter type (alias node.NodeSetter).
package node;

public interface NodeSetter {}
