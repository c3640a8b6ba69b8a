/*
 * Builds a fixed note sequence from a string. The string is hashed into a seed for a Sampler, and
 * repeated draws from it set each note's tick, pitch and rest flag, with an optional second note
 * per beat. The remaining fields are playback state that starts with the defaults shown.
 */
package app.arena;

import java.util.ArrayList;

import app.common.Sampler;
import kotlin.jvm.internal.Ref;

public final class Melody {
    public final ArrayList<Note> notes;
    public int score;
    public int step;
    public int beat;
    public double playerX = 0.5;
    public int lives = 3;
    public boolean over;
    public ArrayList<Voice> falling = new ArrayList<>();

    public Melody(String seedText) {
        // FNV-1a hash of the string seeds the generator.
        int hash = -2128831035;
        int i = 0;
        int l = seedText.length();
        while (i < l) hash = (hash ^ seedText.charAt(i++)) * 16777619;
        Ref.IntRef seed = new Ref.IntRef();
        seed.element = hash;
        Sampler gen = new Sampler(seed, 16);
        ArrayList<Note> list = new ArrayList<>();
        // Beats run 40, 61, … up to 2665, which makes 126 steps.
        for (int beat = 40; beat < 2670; beat += 21) {
            // For draws in [0, 1), the floor picks 0, 1 or 2, giving a base of 0.16, 0.50 or 0.84,
            // and the next draw adds up to 0.06.
            double pitch = (int) Math.floor(((Number) gen.next()).doubleValue() * 3) * 0.34 + 0.16;
            pitch = ((Number) gen.next()).doubleValue() * 0.06 + pitch;
            // Rounded half up to four decimals.
            double scaled = pitch * 10000;
            double rounded = Math.floor(scaled);
            if (scaled - rounded >= 0.5) rounded += 1;
            pitch = rounded / 10000;
            // A draw below 0.27 marks this note as a rest.
            boolean rest = ((Number) gen.next()).doubleValue() < 0.27;
            // The note lands 0 to 7 ticks after the beat. The draws are taken in a fixed order, so
            // reordering any call here changes every note that follows.
            list.add(new Note((int) Math.floor(((Number) gen.next()).doubleValue() * 8) + beat,
                    pitch, rest));
            // Half of the draws add a second note 10 to 17 ticks after the beat. Its pitch is a
            // raw draw rounded to four places, and a draw below 0.3 makes it a rest.
            if (((Number) gen.next()).doubleValue() < 0.5) {
                int when = beat + 10 + (int) Math.floor(((Number) gen.next()).doubleValue() * 8);
                double scaled2 = ((Number) gen.next()).doubleValue() * 10000;
                double rounded2 = Math.floor(scaled2);
                if (scaled2 - rounded2 >= 0.5) rounded2 += 1;
                list.add(new Note(when, rounded2 / 10000,
                        ((Number) gen.next()).doubleValue() < 0.3));
            }
        }
        this.notes = list;
    }
}
