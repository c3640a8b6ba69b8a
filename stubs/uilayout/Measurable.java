// Stand-in for Jetpack Compose ui Measurable (alias uilayout.Measurable, ScreenLambda's name scheme), compile-only.
package uilayout;

public interface Measurable {
    Placeable measure(long constraints);
}
