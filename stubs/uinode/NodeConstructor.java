// Stand-in for Jetpack Compose ui ComposeUiNode constructor (alias uinode.NodeConstructor, ScreenLambda's name scheme): stubs.compose.NodeSetterImpl is one.
package uinode;

public interface NodeConstructor {}
