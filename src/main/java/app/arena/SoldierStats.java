/*
 * Mutable per-soldier record of position, target, speed, flags, heading, path and time. Health
 * starts at 100; the other fields start at Java defaults.
 */
package app.arena;

public final class SoldierStats {
    public float x;
    public float y;
    public float speed;
    public float targetX;
    public float targetY;
    public boolean moving;
    public boolean shooting;
    public boolean alive;
    public float angle;
    public float health = 100.0f;
    public final E1.i_2 path = new E1.i_2();
    public double time;
}
