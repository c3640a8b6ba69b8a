// Stand-in for Jetpack Compose ui platform CompositionLocals (obfuscated name j0.h0_2; e = LocalDensity,
// h = LocalFontFamilyResolver, k = LocalLayoutDirection): keys only, the stand-in's host provides none of them.
package j0;

public final class h0_2 {
    public static final Object e = new Object();
    public static final Object h = new Object();
    public static final Object k = new Object();
}
