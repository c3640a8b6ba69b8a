// Stand-in for Jetpack Compose ui platform CompositionLocals (alias platform.PlatformLocals; layoutDirection =
// LocalLayoutDirection, the same key as j0.h0_2.k).
package platform;

public final class PlatformLocals {
    public static final Object layoutDirection = j0.h0_2.k;
}
