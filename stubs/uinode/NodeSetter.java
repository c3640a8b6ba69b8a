// Stand-in for Jetpack Compose ui ComposeUiNode setter (alias uinode.NodeSetter, ScreenLambda's name scheme): stubs.compose.NodeSetterImpl is one.
package uinode;

public interface NodeSetter {}
