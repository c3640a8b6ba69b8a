// Stand-in for Jetpack Compose ui Modifier.Node in a node chain (alias modifier.NodeLink): kind bits, the chain's
// aggregate kind bits, the next node and the next delegate.
package modifier;

public class NodeLink {
    public int kindSet;
    public int aggregateKindSet;
    public NodeLink next;
    public NodeLink nextDelegate;
}
