// Stand-in for Jetpack Compose ui Alignment.Companion (alias ui.Alignments).
package ui;

import stubs.compose.Layout.Placement;

public final class Alignments {
    public static final Placement start = N.a.l;
    public static final Placement top = N.a.j;
    public static final Placement centerVertically = N.a.k;
    public static final Placement centerHorizontally = N.a.m;
}
