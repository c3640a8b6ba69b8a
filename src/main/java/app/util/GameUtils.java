/*
 * Game-wide helpers: the feedback settings the renderers and sounds read (haptics, sound, flash,
 * shake strength), the clamping and maximum helpers they share, and the theme / screen wrappers and
 * the text label that the games' composables call.
 */
package app.util;

import stubs.compose.Ui;

public final class GameUtils {
    private GameUtils() {}

    /** Settings globals; GameActivity sets them from the saved settings when it starts. */
    public static boolean hapticsEnabled = true;
    public static boolean vibrateEnabled = true;
    public static boolean soundEnabled = true;
    public static boolean flashEnabled = true;
    public static float shakeScale = 1f;

    public static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    public static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    public static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    public static float coerceIn(float v, float min, float max) {
        return clamp(v, min, max);
    }

    public static double coerceIn(double v, double min, double max) {
        return clamp(v, min, max);
    }

    public static int coerceIn(int v, int min, int max) {
        return clamp(v, min, max);
    }

    public static int clampInt(int v, int min, int max) {
        return clamp(v, min, max);
    }

    public static float clampFloat(float v, float min, float max) {
        return clamp(v, min, max);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public static long max(long a, long b) {
        return Math.max(a, b);
    }

    public static long maxLong(long a, long b) {
        return Math.max(a, b);
    }

    public static float coerceAtLeast(float v, float min) {
        return Math.max(v, min);
    }

    public static long coerceAtLeast(long v, long min) {
        return Math.max(v, min);
    }

    public static float atLeast(float v, float min) {
        return Math.max(v, min);
    }

    /** The games' theme around a screen's content. */
    @SuppressWarnings("unchecked")
    public static void theme(Object content, Object composer, int changed) {
        ((kotlin.jvm.functions.Function2<Object, Object, Object>) content).invoke(composer, changed);
    }

    /** The same wrapper under the name the Dash screen uses. */
    public static void screen(Object content, Object composer, int changed) {
        theme(content, composer, changed);
    }

    /** Text(text, size sp, colour, weight, ...). */
    public static void label(String text, int size, long color, Object weight, boolean center, Object modifier, int maxLines,
            boolean soft, Object composer, int changed, int defaults) {
        Ui.text(composer, text, modifier);
    }
}
