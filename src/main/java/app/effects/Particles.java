/*
 * Short-lived sparks of the game views: burst(x, y, color, count, speed) throws count dots from a
 * point in random directions at up to speed px/s; draw(canvas, paint, now) moves them with a little
 * gravity, fades them over their life and drops the dead ones.
 */
package app.effects;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class Particles {
    /** The dots' diameter in px. */
    public final int size;
    public final ArrayList<Dot> live = new ArrayList<>();
    public final Random random = new Random();

    public static final class Dot {
        final float x, y, vx, vy;
        final int color;
        final long start, life;

        Dot(float x, float y, float vx, float vy, int color, long start, long life) {
            this.x = x; this.y = y; this.vx = vx; this.vy = vy;
            this.color = color; this.start = start; this.life = life;
        }
    }

    public Particles(int size) {
        this.size = size;
    }

    public final void burst(float x, float y, int color, int count, float speed) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            double a = random.nextDouble() * Math.PI * 2;
            float v = speed * (0.3f + 0.7f * random.nextFloat());
            live.add(new Dot(x, y, (float) Math.cos(a) * v, (float) Math.sin(a) * v, color, now, 350 + random.nextInt(300)));
        }
    }

    public final void draw(Canvas c, Paint p, long now) {
        for (Iterator<Dot> it = live.iterator(); it.hasNext(); ) {
            Dot d = it.next();
            long age = now - d.start;
            if (age >= d.life) { it.remove(); continue; }
            float t = age / 1000f;
            p.setColor(((int) (255 * (1 - (float) age / d.life)) << 24) | (d.color & 0x00FFFFFF));
            c.drawCircle(d.x + d.vx * t, d.y + d.vy * t + 300 * t * t, size * 0.5f, p);
        }
    }
}
