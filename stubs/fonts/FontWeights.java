// Stand-in for Jetpack Compose ui text FontWeight (alias fonts.FontWeights; strong = SemiBold).
package fonts;

public final class FontWeights {
    public static final v0.k_2 strong = v0.k_2.e;
}
