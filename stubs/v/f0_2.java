// Stand-in for Jetpack Compose foundation text TextFieldDelegate (obfuscated name v.f0_2; b = computeSize(style, density,
// resolver), packed width and height): the stand-in does not measure text and answers no size.
package v;

public final class f0_2 {
    public static long b(q0.w_2 style, C0.c_2 density, v0.d_2 fontFamilyResolver) {
        return 0L;
    }
}
