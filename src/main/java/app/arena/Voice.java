/*
 * Holds one falling voice's state: a fixed pitch (its x) and loop flag, plus its height y
 * starting at zero and a done flag, starting false, that is set once it is caught or has passed.
 */
package app.arena;

public final class Voice {
    public boolean done;
    public final boolean loop;
    public final double pitch;
    public double y;

    public Voice(double pitch, boolean loop) {
        this.pitch = pitch;
        this.y = 0.0d;
        this.loop = loop;
        this.done = false;
    }

}
