// Stand-in for Jetpack Compose ui Constraints (obfuscated name C0.b_2), packed as maxWidth in the upper and maxHeight
// in the lower 32 bits (-1: unbounded): d = hasBoundedWidth, h = maxWidth, c = hasBoundedHeight, g = maxHeight.
package C0;

public final class b_2 {
    private b_2() {}

    public static boolean d(long constraints) { return h(constraints) >= 0; }

    public static int h(long constraints) { return (int) (constraints >> 32); }

    public static boolean c(long constraints) { return g(constraints) >= 0; }

    public static int g(long constraints) { return (int) constraints; }
}
