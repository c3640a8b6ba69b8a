// Stand-in for Jetpack Compose ui graphics vector VectorPath (obfuscated name X.K_2).
package X;

public final class K_2 {
    public final java.util.List<?> nodes;

    public K_2(String name, java.util.List<?> nodes, int fillType, Object fill, float fillAlpha, Object stroke, float strokeAlpha,
            float strokeWidth, int cap, int join, float miter, float trimStart, float trimEnd, float trimOffset) {
        this.nodes = nodes;
    }
}
