// Stand-in for Jetpack Compose ui Constraints (obfuscated name C0.b_2), packed as maxWidth in the upper and maxHeight
// in the lower 32 bits (-1: unbounded): d = hasBoundedWidth, h = maxWidth, c = hasBoundedHeight, g = maxHeight.
// The minimums (j = minWidth, i = minHeight) are 0; an instance boxes the packed value (a_2);
// a = copy(minWidth, maxWidth, minHeight, maxHeight) with a bit of mask set for each defaulted maximum.
package C0;

public final class b_2 {
    private b_2() {}

    public long a_2;

    public b_2(long value) {
        this.a_2 = value;
    }

    public static boolean d(long constraints) { return h(constraints) >= 0; }

    public static int h(long constraints) { return (int) (constraints >> 32); }

    public static boolean c(long constraints) { return g(constraints) >= 0; }

    public static int g(long constraints) { return (int) constraints; }

    public static int j(long constraints) { return 0; }

    public static int i(long constraints) { return 0; }

    public static long a(long constraints, int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        int width = (mask & 2) != 0 ? h(constraints) : maxWidth;
        int height = (mask & 8) != 0 ? g(constraints) : maxHeight;
        return ((long) width << 32) | (height & 0xffffffffL);
    }
}
