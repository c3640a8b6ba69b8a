// Stand-in for Jetpack Compose ui unit Constraints (alias unit.Constraints): the maximum width in the high and the maximum height in the low 32 bits, Integer.MAX_VALUE for unbounded.
package unit;

public final class Constraints {
    /** The packed value (ScreenLambda kind 6, compile-only). */
    public long value;

    private Constraints() {}

    public static int maxWidth(long constraints) { return (int) (constraints >> 32); }

    public static int maxHeight(long constraints) { return (int) constraints; }

    public static boolean hasBoundedWidth(long constraints) { return maxWidth(constraints) != Integer.MAX_VALUE; }

    public static boolean hasBoundedHeight(long constraints) { return maxHeight(constraints) != Integer.MAX_VALUE; }
}
