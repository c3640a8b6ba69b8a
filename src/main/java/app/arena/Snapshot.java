/*
 * One step of the locally simulated Jetstrike body: time, position, velocity and fuel.
 */
package app.arena;

public final class Snapshot {
    public final double time;
    public float x, y;
    public final float vx, vy, fuel;

    public Snapshot(double time, float x, float y, float vx, float vy, float fuel) {
        this.time = time; this.x = x; this.y = y; this.vx = vx; this.vy = vy; this.fuel = fuel;
    }
}
