// Stand-in for Jetpack Compose ui LayoutNode (obfuscated name androidx.compose.ui.node.a; E = nodes, E.b = outerCoordinator,
// whose P = lookaheadDelegate and h = placementScope).
package androidx.compose.ui.node;

public class a {
    public Chain E;

    public static final class Chain {
        public Coordinator b;
    }

    public static final class Coordinator {
        public i0.L_2 P;
        public Object h;
    }
}
