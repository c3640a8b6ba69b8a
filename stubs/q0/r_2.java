// Stand-in for Jetpack Compose ui text SpanStyle (obfuscated name q0.r_2; c = fontWeight, d = fontStyle,
// e = fontSynthesis, f = fontFamily).
package q0;

public final class r_2 {
    public v0.k_2 c;
    public v0.i_2 d;
    public v0.j_2 e;
    public v0.p_2 f;
}
