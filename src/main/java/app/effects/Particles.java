/*
 * The renderers' particle effects: bursts of sparks flying out and slowing down, expanding rings,
 * point flashes, and the short-lived flashes in bullets, all drawn by drawAll at the frame time and
 * dropped when their life is over.
 */
package app.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import app.arena.Bullet;

public final class Particles {
    /** Life of a burst spark and of a ring, in ms. */
    private static final long SPARK_LIFE = 520L, RING_LIFE = 420L;

    private final float sparkSize;
    private final Random random = new Random();
    private final List<float[]> sparks = new ArrayList<>();
    private final List<float[]> rings = new ArrayList<>();
    public final List<Bullet> bullets = new ArrayList<>();
    /** Spark and ring times are kept in ms since this: a float holds epoch milliseconds only to about 2 min. */
    private final long epoch = System.currentTimeMillis();

    public Particles(int sparkSize) {
        this.sparkSize = sparkSize;
    }

    /** count sparks of the colour flying out from (x, y) at up to speed px/s. */
    public void emitBurst(float x, float y, int color, int count, float speed) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            float v = speed * (0.35f + random.nextFloat() * 0.65f);
            sparks.add(new float[]{x, y, (float) Math.cos(angle) * v, (float) Math.sin(angle) * v, color, now - epoch});
        }
    }

    /** A ring growing to the given radius around (x, y). */
    public void addRing(float x, float y, float radius) {
        rings.add(new float[]{x, y, radius, System.currentTimeMillis() - epoch});
    }

    /** A white point flash at (x, y). */
    public void flashAt(float x, float y) {
        bullets.add(new Bullet(x, y, 0f, 0f, 0xFFFFFFFF, System.currentTimeMillis(), 120L, sparkSize * 3, 0));
    }

    /** A death: a point flash, a white burst and a ring. */
    public void emitDeath(float x, float y) {
        flashAt(x, y);
        emitBurst(x, y, 0xFFFFFFFF, 16, sparkSize * 30f);
        addRing(x, y, sparkSize * 8f);
    }

    public void drawAll(Canvas canvas, Paint paint, long now) {
        paint.setStyle(Paint.Style.FILL);
        for (Iterator<float[]> it = sparks.iterator(); it.hasNext(); ) {
            float[] spark = it.next();
            float t = (now - epoch - (long) spark[5]) / 1000f;
            if (t * 1000 > SPARK_LIFE) {
                it.remove();
                continue;
            }
            // Sparks slow down as they fly: the distance grows as t - t^2 / 2 over the life.
            float d = t - t * t / (2 * SPARK_LIFE / 1000f);
            paint.setColor(withAlpha((int) spark[4], 1f - t * 1000 / SPARK_LIFE));
            canvas.drawCircle(spark[0] + spark[2] * d, spark[1] + spark[3] * d, sparkSize / 3f, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Iterator<float[]> it = rings.iterator(); it.hasNext(); ) {
            float[] ring = it.next();
            float f = (now - epoch - (long) ring[3]) / (float) RING_LIFE;
            if (f > 1f) {
                it.remove();
                continue;
            }
            paint.setStrokeWidth(3f * (1f - f) + 1f);
            paint.setColor(withAlpha(0xFFFFFFFF, 1f - f));
            canvas.drawCircle(ring[0], ring[1], ring[2] * f, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Iterator<Bullet> it = bullets.iterator(); it.hasNext(); ) {
            Bullet b = it.next();
            float f = (now - b.startMs) / (float) b.lifeMs;
            if (f > 1f) {
                it.remove();
                continue;
            }
            float t = (now - b.startMs) / 1000f;
            paint.setColor(withAlpha(b.color, 1f - Math.max(f, 0f)));
            canvas.drawCircle(b.x + b.vx * t, b.y + b.vy * t, b.size * (1f - f / 2), paint);
        }
    }

    private static int withAlpha(int color, float alpha) {
        return Color.argb((int) (Color.alpha(color) * Math.max(0f, Math.min(1f, alpha))), Color.red(color), Color.green(color), Color.blue(color));
    }
}
