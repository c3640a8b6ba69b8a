// Stand-in for Jetpack Compose foundation's press gesture (alias textfield.PressGesture, ScreenLambda's name scheme), compile-only.
package textfield;

public final class PressGesture {
    public PressGesture(Object scope, Object pressed, Object source, Object onPress, Object continuation) {}
}
