// Stand-in for Jetpack Compose ui DelegatingNode (alias node.DelegatingNode; firstDelegate = delegate).
package node;

public class DelegatingNode extends modifier.NodeLink {
    public modifier.NodeLink firstDelegate;
}
