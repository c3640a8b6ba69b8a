// Stand-in for Jetpack Compose foundation layout BoxKt (obfuscated name q.o_2; c = rememberBoxMeasurePolicy).
package q;

public final class o_2 {
    public static stubs.compose.Layout c(Object alignment, boolean propagateMinConstraints, Object composer) {
        return stubs.compose.Layout.box(alignment);
    }
}
