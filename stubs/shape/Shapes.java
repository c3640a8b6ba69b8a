// Stand-in for Jetpack Compose foundation RoundedCornerShapeKt (alias shape.Shapes).
package shape;

public final class Shapes {
    public static stubs.compose.Shape rounded(float radius) {
        return new stubs.compose.Shape("Rounded(" + radius + ")");
    }
}
