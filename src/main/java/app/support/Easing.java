/*
 * The pop-in scale of banners and labels: 0 at the start, overshooting a little above 1 and
 * settling at 1 after durMs (ease-out-back).
 */
package app.support;

public final class Easing {
    private Easing() {}

    public static float progress(long elapsedMs, long durMs) {
        float t = Math.max(0f, Math.min(1f, elapsedMs / (float) durMs));
        float c1 = 1.70158f, c3 = c1 + 1f;
        float u = t - 1f;
        return 1f + c3 * u * u * u + c1 * u * u;
    }
}
