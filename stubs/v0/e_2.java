// Stand-in for Jetpack Compose ui text FontFamilyResolverImpl (obfuscated name v0.e_2; b = resolve(family, weight, style,
// synthesis), the typeface as a State): the stand-in resolves every font to the platform's default.
package v0;

public class e_2 implements d_2 {
    public B.c1_2 b(p_2 family, k_2 weight, int style, int synthesis) {
        return () -> android.graphics.Typeface.DEFAULT;
    }
}
