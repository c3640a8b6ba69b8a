// Stand-in for Jetpack Compose ui Placeable (alias uilayout.Placeable, ScreenLambda's name scheme), compile-only.
package uilayout;

public abstract class Placeable {
    public int width;
    public int height;
}
