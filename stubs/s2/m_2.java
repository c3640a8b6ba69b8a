// Stand-in for Jetpack Compose ui Constraints(...) with defaults (obfuscated name s2.m_2; b = Constraints$default with the
// given maxWidth and maxHeight, a bit of mask set for each defaulted one): packed as C0.b_2 packs them, -1 unbounded.
package s2;

public final class m_2 {
    public static long b(int maxWidth, int maxHeight, int mask) {
        return ((long) ((mask & 2) != 0 ? -1 : maxWidth) << 32) | (((mask & 8) != 0 ? -1 : maxHeight) & 0xffffffffL);
    }
}
