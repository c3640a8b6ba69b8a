/*
 * Colours of a Jetstrike map theme and its surface style ("grass", "steel", "snow").
 */
package app.arena;

/**
 * Colour fields are stored as the caller passes them, and nothing here checks them.
 */
public final class MapTheme {
    /**
     * The array is kept by reference, not copied, so later writes to the caller's array change
     * this theme's sky too.
     */
    public final int[] skyColors;
    public final int farColor, nearColor, groundColor, rockColor, surfaceColor, surfaceTopColor, outlineColor;
    /**
     * Kept as given; nothing here checks it against the three known styles.
     */
    public final String surface;

    public MapTheme(int[] skyColors, int farColor, int nearColor, int groundColor, int rockColor, int surfaceColor,
                    int surfaceTopColor, int outlineColor, String surface) {
        this.skyColors = skyColors; this.farColor = farColor; this.nearColor = nearColor; this.groundColor = groundColor;
        this.rockColor = rockColor; this.surfaceColor = surfaceColor; this.surfaceTopColor = surfaceTopColor;
        this.outlineColor = outlineColor; this.surface = surface;
    }
}
