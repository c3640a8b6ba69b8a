/*
 * One note of a Melody: the step (beat) at which it starts to fall, its x position (pitch, a
 * fraction of the width) and whether it is a hazard (loop) rather than a coin.
 */
package app.arena;

public final class Note {
    public final int beat;
    public final double pitch;
    public final boolean loop;

    public Note(int beat, double pitch, boolean loop) {
        this.beat = beat;
        this.pitch = pitch;
        this.loop = loop;
    }
}
