// Stand-in for Jetpack Compose animation Fade (obfuscated name l.L_2).
package l;

public final class L_2 {
    public L_2(Object alpha, Object spec) {}
}
