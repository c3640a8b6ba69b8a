// Stand-in for Jetpack Compose ui semantics SemanticsNode as the semantics ordering reads it (obfuscated name o0.m_2;
// c = layoutNode, g = id).
package o0;

public class m_2 {
    public androidx.compose.ui.node.a c;
    public int g;
}
