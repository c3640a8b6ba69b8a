/*
 * A short-lived flash drawn by Particles: a muzzle flash or spark at a point, moving with its
 * velocity for lifeMs after startMs.
 */
package app.arena;

public final class Bullet {
    public final float x, y, vx, vy;
    public final int color;
    public final long startMs, lifeMs;
    public final float size;
    public final int kind;

    public Bullet(float x, float y, float vx, float vy, int color, long startMs, long lifeMs, float size, int kind) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.color = color;
        this.startMs = startMs;
        this.lifeMs = lifeMs;
        this.size = size;
        this.kind = kind;
    }
}
