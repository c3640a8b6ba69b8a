// Stand-in for Jetpack Compose ui Modifier (alias uicore.Modifier, ScreenLambda's name scheme).
package uicore;

public interface Modifier {}
