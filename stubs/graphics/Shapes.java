// Stand-in for Jetpack Compose ui RectangleShape (alias graphics.Shapes, ScreenLambda's name scheme).
package graphics;

public final class Shapes {
    private Shapes() {}
    public static final Object rectangle = new stubs.compose.Shape("Rectangle");
}
