/*
 * Holds one voice's state: a fixed pitch and loop flag, plus a volume starting at zero and an
 * active flag starting false that other code changes.
 */
package app.arena;

public final class Voice {
    public boolean active;
    public final boolean loop;
    public final double pitch;
    public double volume;

    public Voice(double pitch, boolean loop) {
        this.pitch = pitch;
        this.volume = 0.0d;
        this.loop = loop;
        this.active = false;
    }

}
