// Stand-in for Jetpack Compose ui unit IntSize (obfuscated name C0.l_2; a = packed width and height).
package C0;

public final class l_2 {
    public final long a;

    public l_2(long packed) {
        this.a = packed;
    }
}
