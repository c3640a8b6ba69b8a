// Stand-in for Jetpack Compose ui ComposeUiNode (alias uinode.ComposeUiNode, ScreenLambda's name scheme).
package uinode;

public final class ComposeUiNode {
    private ComposeUiNode() {}
    public static final Object Companion = new Object();
}
