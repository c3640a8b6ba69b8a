/*
 * Interpolation and number labels for the renderers: lerp(a, b, t, c) = (a - b) * t + c (from b
 * towards a when c = b), and a number behind a prefix.
 */
package app.math;

public final class Interpolate {
    private Interpolate() {}

    public static float lerp(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    public static String formatDelta(int n, String prefix) {
        return prefix + n;
    }
}
