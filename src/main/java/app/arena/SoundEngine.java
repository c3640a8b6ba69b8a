/*
 * Synthesizes and plays short game sounds. renderNotes, tone and envelope build sample buffers at
 * 22050 samples per second. init creates one SoundPool and hands it, with a cache folder, to a
 * background task. playWithPitch and playSfx play sounds by name once their ids are in soundIds.
 * The pool and the seeded random source are static and shared by every caller.
 */
package app.arena;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.File;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import app.util.GameUtils;
import network.zenx.ads.CallbackTask;

public final class SoundEngine {
    public static SoundPool pool;
    public static final ConcurrentHashMap<String, Integer> soundIds = new ConcurrentHashMap<>();
    /**
     * The fixed seed 7 makes the noise and pitch variation follow the same sequence on every run.
     * SoundEffect uses this same source.
     */
    public static final Random random = new Random(7L);

    /** Plays the notes one after another, each with a short tail that
        overlaps the next. */
    public static final double[] renderNotes(double[] hzs, double dur) {
        // Every note is rendered seg + gap samples long and starts seg after the previous one, so
        // its tail overlaps the next note. The extra gap at the end holds the last tail. For
        // example, two notes of 0.09 s give 2·1984 + 1764 = 5732 samples.
        int seg = samplesFor(dur);
        int gap = samplesFor(0.08);
        double[] buf = new double[seg * hzs.length + gap];
        int t = 0;
        for (double f : hzs) {
            int start = seg * t++;
            int len = seg + gap;
            for (int i = 0; i < len; i++) {
                int idx = start + i;
                if (idx >= buf.length) break;
                double tt = i;
                // The fundamental is at 0.6 and the second harmonic (4π is 2·2π) at 0.15.
                double s = Math.sin(2 * Math.PI * f * tt / 22050) * 0.6
                        + Math.sin(4 * Math.PI * f * tt / 22050) * 0.15;
                // Adding keeps the overlapping tails summed instead of overwritten.
                buf[idx] = buf[idx] + s * envelope(i, len, 30) * 0.5;
            }
        }
        return buf;
    }

    /** Linear fade-in over [fade] samples, quadratic fade-out over [len]. */
    public static double envelope(int pos, int len, int fade) {
        // For example, pos 15, fade 30 and len 30 give rise 0.5 and (1 − 0.5)² = 0.25, for 0.125
        // in total. A fade of 0 skips the fade-in.
        double rise = pos < fade ? (double) pos / fade : 1;
        double t = (double) pos / len;
        return rise * Math.pow(1 - t, 2);
    }

    public static void init(Context context) {
        // Calling again does nothing, so the pool and its loaded sounds are made once per process.
        if (pool != null) return;
        pool = new SoundPool.Builder().setMaxStreams(8)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();

        File dir = new File(context.getCacheDir(), "sfx");
        dir.mkdirs();
        // The sounds are prepared on a background thread.
        new Thread(new CallbackTask(4, dir, pool), "zx-sfx").start();
    }

    public static int samplesFor(double seconds) {
        // The value is truncated, not rounded: 0.09 s gives 1984 samples, not 1985.
        return (int) (seconds * 22050);
    }

    /** Plays a loaded sound; with [varyPitch] the rate varies by up to
        eight percent either way. */
    public static void playWithPitch(String name, float volume, boolean varyPitch) {
        if (!GameUtils.soundEnabled) return;
        Integer id = soundIds.get(name);
        if (id == null) return;
        int soundId = id.intValue();
        // The rate falls in [0.92, 1.08).
        float rate = varyPitch ? random.nextFloat() * 0.16f + 0.92f : 1f;
        SoundPool p = pool;
        if (p != null) {
            // The call uses the same volume on both channels, priority 1 and a loop count of 0, so
            // the sound plays once.
            p.play(soundId, volume, volume, 1, 0, rate);
        }
    }

    /** Plays with varied pitch, at full volume when bit 2 of [flags] is set. */
    public static void playSfx(float volume, int flags, String name) {
        // When that bit is set, the volume argument is ignored.
        playWithPitch(name, (flags & 2) != 0 ? 1f : volume, true);
    }

    /** A single sine tone with a short fade-in. */
    public static double[] tone(double hz, double seconds, double amplitude) {
        int len = samplesFor(seconds);
        double[] buf = new double[len];
        for (int i = 0; i < len; i++) {
            // For example, tone(1200, 0.03, 0.35) gives 661 samples with a 40-sample fade-in.
            double s = Math.sin(2 * Math.PI * hz * i / 22050);
            buf[i] = envelope(i, len, 40) * s * amplitude;
        }
        return buf;
    }

}
