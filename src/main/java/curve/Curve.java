/*
 * Quantises a position to four decimals (half up), the way Melody rounds its pitches, so that a
 * round replays to the same result wherever it is stepped.
 */
package curve;

public final class Curve {
    private Curve() {}

    public static double quantize(double v) {
        double scaled = v * 10000;
        double rounded = Math.floor(scaled);
        if (scaled - rounded >= 0.5) rounded += 1;
        return rounded / 10000;
    }
}
