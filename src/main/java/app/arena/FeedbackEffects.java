/*
 * Runs the short visual and haptic feedback drawn over the game board: floating hit popups, a
 * fading full-board colour flash and a decaying screen shake. The game calls onHit, addShake,
 * addPopup and startFlash to start effects, and the frame loop calls applyShake first, then
 * drawFlash and drawPopups to show them. All state lives in public fields that these methods
 * share, and each effect's progress comes from the `now` timestamps callers pass in. The hit queue
 * only records a time window that other code can read.
 */
package app.arena;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Random;

import app.util.GameUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Short-lived feedback effects driven by the frame loop and the game:
 * floating hit popups, a full-board colour flash and screen shake.
 */
public final class FeedbackEffects {
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ArrayList<FloatingText> popups = new ArrayList<>();
    public final Random random = new Random();

    /**
     * A flashDuration of zero or less means no flash is drawn. A flash is started only through
     * startFlash.
     */
    public long flashStart, flashDuration;
    public int flashColor = 0xFFFFFFFF;
    /**
     * shake stays in [0,1] because addShake clamps it. applyShake reduces it by 1.3 per second and
     * moves shakePhase forward by 30 per second.
     */
    public float shake = 0, shakePhase = 0;
    /**
     * Zero marks the first frame, so that frame gets a dt of 0 and no jump.
     */
    public long lastFrameTime = 0;

    // Window of queued hit delays; see scheduleHit.
    public long queueStart = 0, queueEnd = 0;

    public FeedbackEffects() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public final void startFlash(long now, long durationMs, int color) {
        // With flashes off, any running flash keeps its old start, duration and colour.
        if (!GameUtils.flashEnabled) return;
        flashStart = now; flashDuration = durationMs; flashColor = color;
    }

    /** Applies any in-flight shake as a whole-canvas transform. Call before
        drawing the first layer so everything shakes together. */
    public final void applyShake(Canvas c, long now, float w) {
        // The frame gap is capped at 100 ms, so a stall removes at most 0.13 of shake in one step.
        // For example, a 16 ms frame gives dt 0.016, and shake drops by 0.0208.
        float dt = lastFrameTime == 0 ? 0 : Math.min(now - lastFrameTime, 100) / 1000f;
        // The time is recorded before the early return, so dt stays one frame long even after a
        // period with no shake.
        lastFrameTime = now;
        if (shake <= 0f) return;
        shake = Math.max(0f, shake - dt * 1.3f);
        shakePhase += dt * 30f;
        // Squaring keeps weak shakes small: shake 0.5 gives s 0.25, so the horizontal offset stays
        // within a quarter of w.
        float s = shake * shake;
        // The sine weights 0.4 and 0.6 add to 1, so |ox| ≤ w·s, |oy| ≤ 0.7·w·s and the roll is at
        // most 3·s degrees. The different rates keep the motion from looking periodic.
        float ox = ((float) Math.sin(shakePhase * 3.9f + 1) * 0.4f + (float) Math.sin(shakePhase * 1.7f) * 0.6f) * (w * s);
        float oy = ((float) Math.sin(shakePhase * 4.7f) * 0.4f + (float) Math.sin(shakePhase * 2.3f + 2) * 0.6f) * (w * 0.7f * s);
        float roll = (float) Math.sin(shakePhase * 1.1f) * (3f * s);
        c.translate(ox, oy);
        // The roll turns around the canvas centre and adds to the translation already on the
        // canvas matrix.
        c.rotate(roll, c.getWidth() / 2f, c.getHeight() / 2f);
    }

    /** Full-board colour flash, fading out over its duration. */
    public final void drawFlash(Canvas c, Paint p, long now, int bw, int bh) {
        long age = now - flashStart;
        if (flashDuration <= 0 || age > flashDuration) return;
        // The alpha falls linearly from full to zero. With the 110 cap on the next line, the flash
        // is at most about 43% opaque, and halfway through its duration it reaches 55.
        float a = 1f - (float) age / flashDuration;
        // The RGB of flashColor is kept and only its alpha byte is replaced.
        p.setColor(((int)(a * 110) << 24) | (flashColor & 0x00FFFFFF));
        c.drawRect(0, 0, bw, bh, p);
    }

    /** Hit popups: fast ease-out pop to scale, rise with a sideways drift,
        fade out late. Each is drawn twice: a dark shadow, then the colour. */
    public final void drawPopups(Canvas c, long now, float cellSize) {
        for (java.util.Iterator<FloatingText> it = popups.iterator(); it.hasNext(); ) {
            FloatingText f = it.next();
            // Each popup lives 750 ms. Expired popups are removed here only, so they stay in the
            // list until the next draw.
            float t = (now - f.startTime) / 750f;
            if (t >= 1f) { it.remove(); continue; }
            // The scale-in finishes in the first quarter of the life, which is 187.5 ms.
            float scale = GameUtils.clamp(t * 4f, 0f, 1f);
            // The overshoot curve maps 0 to 0 and 1 to 1 and goes past 1 in between, so the text
            // briefly grows larger than its final size.
            scale = 1.70158f * (scale - 1f) * (scale - 1f)
                 + ((1f + 1.70158f) * (scale - 1f) * (scale - 1f) * (scale - 1f) + 1f); // easeOutBack
            // The cubic ease-out rises fast and then slows, reaching a lift of 2.2·cellSize at the end.
            float lift = (1f - (1f - t) * (1f - t) * (1f - t)) * cellSize * 2.2f;
            // The popup stays opaque until t = 0.55 and then fades to zero at t = 1. For example,
            // t = 0.775 gives alpha 127.
            int alpha = (int)(255 * (1f - GameUtils.clamp((t - 0.55f) / 0.45f, 0f, 1f)));
            textPaint.setTextSize(f.size * cellSize * scale);
            // Only the alpha is set here, so the shadow pass is black.
            textPaint.setColor(alpha << 24);
            // The shadow is drawn 2 px right and 2 px down. The x position drifts by
            // f.driftX·t, so the full drift is reached at the end of the life.
            c.drawText(f.text, f.originX + f.driftX * t + 2,
                    f.originY - lift + 2, textPaint);
            textPaint.setColor((alpha << 24) | (f.color & 0x00FFFFFF));
            c.drawText(f.text, f.originX + f.driftX * t, f.originY - lift, textPaint);
        }
    }

    // ---- hit feedback: shake, haptics and the hit queue ----

    public final void addShake(float hits) {
        // Hits add up until the total is clamped at 1, and shakeScale sets how much each hit adds.
        shake = GameUtils.clamp(shake + hits * GameUtils.shakeScale, 0f, 1f);
    }

    /** Applies a hit's shake and queued delay, and fires its haptic buzz
        through the callback when haptics are on. */
    public final void onHit(ExplosionSize size, long now, Function1<? super Long, Unit> vibrate) {
        addShake(size.scale);
        scheduleHit(size.delayMillis, now);
        // The callback is invoked only when haptics are on and the duration is positive.
        if (GameUtils.hapticsEnabled && size.durationMillis > 0)
            vibrate.invoke(size.durationMillis);
    }

    /** Starts a new queue window once the previous one has passed, and
        extends its end to cover this delay. */
    public final void scheduleHit(long delayMs, long now) {
        if (delayMs <= 0) return;
        // If the previous window has ended, a new one starts now. Otherwise the old start is kept
        // and only the end can grow. For example, at now 1000 a delay of 200 gives 1000–1200; at
        // 1100 a delay of 50 leaves 1200, while a delay of 300 makes it 1400.
        if (now >= queueEnd) queueStart = now;
        queueEnd = Math.max(queueEnd, now + delayMs);
    }

    /** Spawns a popup with a random sideways drift. */
    public final void addPopup(float x, float y, String text, int color, long now, float size) {
        // The drift is spread evenly over [-15, 15).
        popups.add(new FloatingText(x, y, text, color, now, size, (random.nextFloat() - 0.5f) * 30f));
    }
}
