// Stand-in for Jetpack Compose ui Alignment.Vertical (alias uicore.VerticalAlignment, ScreenLambda's name scheme).
package uicore;

public interface VerticalAlignment {}
