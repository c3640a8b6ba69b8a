/*
 * Client-only debris of Jetstrike (casings, smoke, dust): launch point and velocity, colour, start,
 * life, size, gravity and kind (1 chip, 2 puff, else dot).
 */
package app.arena;

public final class Spark {
    public final float x, y, vx, vy;
    public final int color;
    public final long startMs, lifeMs;
    public final float size, gravity;
    public final int kind;

    public Spark(float x, float y, float vx, float vy, int color, long startMs, long lifeMs, float size, float gravity, int kind) {
        this.x = x; this.y = y; this.vx = vx; this.vy = vy; this.color = color;
        this.startMs = startMs; this.lifeMs = lifeMs; this.size = size; this.gravity = gravity; this.kind = kind;
    }
}
