// Stand-in for Jetpack Compose foundation layout Arrangement (obfuscated name q.i_2).
package q;

import stubs.compose.Layout.Placement;

public final class i_2 {
    public static final Placement a_2 = new Placement("Start");
    public static final Placement b = new Placement("Top");
    public static final Placement c = new Placement("Center");
}
