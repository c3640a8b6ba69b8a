// Stand-in for Jetpack Compose foundation text TextFieldSize (obfuscated name v.q0_2): the inputs of the cached size f
// (a = layoutDirection, b = density, c = fontFamilyResolver, d = style, e = typeface).
package v;

public final class q0_2 {
    public C0.m_2 a;
    public C0.c_2 b;
    public v0.d_2 c;
    public q0.w_2 d;
    public Object e;
    public long f;
}
