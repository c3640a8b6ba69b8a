/*
 * Interpolation and number labels for the renderers: lerp(to, from, t, base) =
 * (to - from) * t + base (from towards to when base = from), and a number behind a prefix.
 */
package app.math;

public final class Interpolate {
    private Interpolate() {}

    public static float lerp(float to, float from, float t, float base) {
        return (to - from) * t + base;
    }

    public static String formatDelta(int n, String prefix) {
        return prefix + n;
    }
}
