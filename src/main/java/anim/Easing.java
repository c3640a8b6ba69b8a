/*
 * The pop-in curve of the game HUDs: progress(elapsed, duration) rises from 0 to 1 over the
 * duration, overshooting a little before it settles (ease-out-back), and stays 1 afterwards.
 */
package anim;

public final class Easing {
    private Easing() {}

    public static float progress(long elapsedMs, long durationMs) {
        float t = Math.min(1f, Math.max(0f, (float) elapsedMs / durationMs)) - 1f;
        return 1f + 2.70158f * t * t * t + 1.70158f * t * t;
    }
}
