// Stand-in for Jetpack Compose ui MeasurePolicy (alias uilayout.MeasurePolicy, ScreenLambda's name scheme): stubs.compose.Layout is one.
package uilayout;

public interface MeasurePolicy {}
