/*
 * The games' shared settings and small helpers: the feedback switches (haptics, sound, flashes,
 * shake strength; on by default until the settings change them), clamping, and the screen wrapper
 * that hosts a game activity's content.
 */
package app.util;

import kotlin.jvm.functions.Function2;
import stubs.compose.Ui;

public final class GameUtils {
    public static boolean hapticsEnabled = true;
    public static boolean soundEnabled = true;
    public static boolean flashEnabled = true;
    public static float shakeScale = 1f;

    private GameUtils() {}

    public static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    public static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    public static float clampFloat(float v, float min, float max) {
        return clamp(v, min, max);
    }

    public static int clampInt(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    public static float atLeast(float v, float min) {
        return Math.max(v, min);
    }

    /** The full-screen surface a game activity's content runs in. */
    @SuppressWarnings("unchecked")
    public static void screen(Object content, Object composer, int changed) {
        Ui.layout(composer, "Surface", androidx.compose.foundation.layout.a.b(1.0F),
                () -> ((Function2<Object, Object, Object>) content).invoke(composer, 0));
    }
}
