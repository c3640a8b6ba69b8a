// Stand-in for Jetpack Compose foundation layout Arrangement (alias layouts.Arrangements).
package layouts;

import stubs.compose.Layout.Placement;

public final class Arrangements {
    public static final Placement top = q.i_2.b;
    public static final Placement start = q.i_2.a_2;
}
