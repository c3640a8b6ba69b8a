// Stand-in for Jetpack Compose ui's empty alignment-line map (alias kotlinutil.NoAlignmentLines, ScreenLambda's name scheme).
package kotlinutil;

public final class NoAlignmentLines {
    private NoAlignmentLines() {}
    public static final java.util.Map<Object, Integer> EMPTY = java.util.Collections.emptyMap();
}
