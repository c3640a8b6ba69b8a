// Stand-in for Jetpack Compose ui TextRange (obfuscated name q0.v_2; b = collapsed).
package q0;

public final class v_2 {
    public final long a;

    public v_2(long packed) {
        this.a = packed;
    }

    public static boolean b(long packed) {
        return (int) (packed >> 32) == (int) packed;
    }
}
