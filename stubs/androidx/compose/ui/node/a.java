// Stand-in for Jetpack Compose ui LayoutNode (obfuscated name androidx.compose.ui.node.a; E = nodes: its head and tail
// Modifier.Node, E.b = outerCoordinator, whose P = lookaheadDelegate and h = placementScope; S = the comparator of
// semantics ordering, here by placement order, the stand-in's nodes being unplaced).
package androidx.compose.ui.node;

public class a {
    public static final java.util.Comparator<a> S = (x, y) -> 0;
    public Chain E;

    public static final class Chain {
        public modifier.NodeLink head;
        public modifier.NodeLink tail;
        public Coordinator b;
    }

    public static final class Coordinator {
        public i0.L_2 P;
        public Object h;
    }
}
