// Stand-in for Jetpack Compose ui Alignment.Companion (obfuscated name N.a).
package N;

import stubs.compose.Layout.Placement;

/**
 * Each entry is only a named Placement, not one of Compose's bias-based alignments.
 */
public final class a {
    public static final Placement a = new Placement("TopStart");
    public static final Placement b = new Placement("TopCenter");
    public static final Placement e = new Placement("Center");
    public static final Placement j = new Placement("Top");
    public static final Placement k = new Placement("CenterVertically");
    public static final Placement l = new Placement("Start");
    public static final Placement m = new Placement("CenterHorizontally");
}
