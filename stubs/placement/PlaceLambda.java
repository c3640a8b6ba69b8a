// Stand-in for Jetpack Compose ui's place-the-child lambda (alias placement.PlaceLambda, ScreenLambda's name scheme), compile-only.
package placement;

public final class PlaceLambda {
    public PlaceLambda(uilayout.Placeable placeable, int kind) {}
}
