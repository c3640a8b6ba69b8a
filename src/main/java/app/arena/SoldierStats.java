/*
 * Mutable per-soldier record of position, velocity, correction offsets, flags, a snapshot history
 * and the last jet time. Fuel starts at 100; the other fields start at Java defaults.
 */
package app.arena;

public final class SoldierStats {
    public float x;
    public float y;
    public float vx;
    public float correctionX;
    public float correctionY;
    public boolean grounded;
    public boolean jetting;
    public boolean active;
    public float vy;
    public float fuel = 100.0f;
    public final kotlin.collections.ArrayDeque<Snapshot> history = new kotlin.collections.ArrayDeque<>();
    public double lastJetMs;
}
