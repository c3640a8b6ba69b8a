// Stand-in for Jetpack Compose ui graphics Color (obfuscated name T.q_2; c = Black; h = the class's init marker).
package T;

public final class q_2 {
    public static final long c = 0xFF000000L << 32;
    public static int h;
    /** Color.Unspecified */
    public static final long g = 16L;
}
