// Stand-in for Jetpack Compose foundation RoundedCornerShapeKt (obfuscated name u.e_2; a = RoundedCornerShape(percent)).
package u;

public final class e_2 {
    public static stubs.compose.Shape a(int percent) {
        return new stubs.compose.Shape("Rounded(" + percent + "%)");
    }

    /** RoundedCornerShape(size in dp) */
    public static stubs.compose.Shape a(float size) {
        return new stubs.compose.Shape("Rounded(" + size + "dp)");
    }
}
