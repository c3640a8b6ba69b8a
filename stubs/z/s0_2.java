// Stand-in for Jetpack Compose material3 SheetState (obfuscated name z.s0_2): whether the sheet is partially expanded.
package z;

public final class s0_2 {
    public boolean partiallyExpanded = true;
}
