// Stand-in for Jetpack Compose ui ComposeUiNode.Companion setters (obfuscated name i0.i_2).
package i0;

import stubs.compose.NodeSetterImpl;

public final class i_2 {
    public static final NodeSetterImpl b = NodeSetterImpl.CONSTRUCTOR;
    public static final NodeSetterImpl c = NodeSetterImpl.MODIFIER;
    public static final NodeSetterImpl d = NodeSetterImpl.LOCALS;
    public static final NodeSetterImpl e = NodeSetterImpl.MEASURE_POLICY;
    public static final NodeSetterImpl f = NodeSetterImpl.KEY_HASH;
}
