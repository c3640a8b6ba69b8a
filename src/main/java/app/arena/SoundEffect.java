/*
 * Generates the raw sample buffers for each synthesized sound effect at 22050 samples per second.
 * Each constant is a no-argument function whose kind chooses the recipe in invoke. The recipes
 * combine SoundEngine's helpers (renderNotes, tone, envelope, samplesFor) with swept sines, square
 * waves and smoothed noise from the shared seeded random source. Each call returns a new array.
 */
package app.arena;

import java.util.Arrays;
import java.util.Random;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Sample generators for the synthesized sound effects. */
public final class SoundEffect extends Lambda implements Function0 {
    /**
     * The 0 sets the Lambda arity; the second argument is the kind that invoke switches on.
     */
    public static final SoundEffect FALLING_NOTES = new SoundEffect(0, 0);
    public static final SoundEffect LOW_SWEEP = new SoundEffect(0, 1);
    public static final SoundEffect RISING_PAIR = new SoundEffect(0, 2);
    public static final SoundEffect FALLING_TRIAD = new SoundEffect(0, 3);
    public static final SoundEffect THUD = new SoundEffect(0, 4);
    public static final SoundEffect BUZZ = new SoundEffect(0, 5);
    public static final SoundEffect RUMBLE = new SoundEffect(0, 6);
    public static final SoundEffect TWO_TONE = new SoundEffect(0, 7);
    public static final SoundEffect HIGH_TICK = new SoundEffect(0, 8);
    public static final SoundEffect LOW_TICK = new SoundEffect(0, 9);
    public static final SoundEffect CRACKLE = new SoundEffect(0, 10);
    public static final SoundEffect QUICK_RISE = new SoundEffect(0, 11);
    public static final SoundEffect FANFARE = new SoundEffect(0, 12);
    public final int kind;

    public SoundEffect(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        double[] samples;
        double value;
        int i;
        int pos;
        switch (this.kind) {
            case 0:
            // Three notes of 0.14 s give 3·3087 + 1764 = 11025 samples, which is exactly 0.5 s.
            return SoundEngine.renderNotes(new double[]{392.0d, 330.0d, 262.0d}, 0.14d);
            case 1:
            // 0.09 s gives 1984 samples, since samplesFor truncates 1984.5.
            i = SoundEngine.samplesFor(0.09d);
            samples = new double[i];
            for (pos = 0; pos < i; pos++) {
                double d = pos;
                // The multiplier (180 − 0.9·d) changes with each sample, so the phase is not
                // linear in d and the pitch sweeps during the sound.
                value = Math.sin((180 - d * 0.9) * 6.283185307179586d * d / 22050);
                samples[pos] = SoundEngine.envelope(pos, i, 6) * value * 0.7d;
            }
            return samples;
            case 2:
            return SoundEngine.renderNotes(new double[]{784.0d, 1175.0d}, 0.09d);
            case 3:
            return SoundEngine.renderNotes(new double[]{988.0d, 740.0d, 494.0d}, 0.06d);
            case 4: {
            i = SoundEngine.samplesFor(0.12d);
            samples = new double[i];
            double random = 0.0d;
            for (pos = 0; pos < i; pos++) {
                // This is a one-pole smoother: each sample moves 35% of the way toward a new
                // random value in [-1, 1), which softens the white noise into a thud.
                random += (SoundEngine.random.nextDouble() * 2 - 1 - random) * 0.35d;
                double d = pos;
                // Over 2646 samples, a falling sweep at half level is mixed with the smoothed
                // noise at 0.7.
                value = Math.sin((140 - 0.3 * d) * 6.283185307179586d * d / 22050) * 0.5d + random * 0.7d;
                samples[pos] = SoundEngine.envelope(pos, i, 10) * value * 0.8d;
            }
            return samples;
            }
            case 5:
            i = SoundEngine.samplesFor(0.14d);
            samples = new double[i];
            for (pos = 0; pos < i; pos++) {
                double d = pos;
                // Keeping only the sign of the sine makes a ±0.45 square wave, which gives the
                // buzzy tone.
                value = Math.sin((420 - 1.2 * d) * 6.283185307179586d * d / 22050) > 0.0d ? 0.45d : -0.45d;
                samples[pos] = SoundEngine.envelope(pos, i, 8) * value;
            }
            return samples;
            case 6: {
            i = SoundEngine.samplesFor(0.55d);
            samples = new double[i];
            double random = 0.0d;
            for (pos = 0; pos < i; pos++) {
                // random carries the smoothed noise value from one sample to the next.
                double step = SoundEngine.random.nextDouble() * 2 - 1 - random;
                double d = pos;
                double total = i;
                // The smoothing factor falls from 0.18 at the start to 0.04 at the end, so the
                // noise gets duller as the rumble fades.
                random = (0.18 - d * 0.14 / total) * step + random;
                // The sweep term goes from 70 down to 40 over the length, and the noise is
                // weighted 1.4 against the sine's 0.6.
                double value2 = Math.sin((70 - 30.0 * d / total) * 6.283185307179586d * d / 22050) * 0.6d + 1.4 * random;
                samples[pos] = SoundEngine.envelope(pos, i, 20) * value2 * 0.9d;
            }
            return samples;
            }
            case 7: {
            double[] n = SoundEngine.tone(988.0d, 0.06d, 0.4d);
            double[] tone = SoundEngine.tone(1319.0d, 0.14d, 0.4d);
            int length = n.length;
            int length1 = tone.length;
            // copyOf pads the first tone with zeros to the combined length, and arraycopy then
            // fills that tail with the second tone.
            double[] joined = Arrays.copyOf(n, length + length1);
            System.arraycopy(tone, 0, joined, length, length1);
            return joined;
            }
            case 8:
            return SoundEngine.tone(1200.0d, 0.03d, 0.35d);
            case 9:
            return SoundEngine.tone(320.0d, 0.035d, 0.25d);
            case 10:
            // 0.42 s is 9261 samples. Samples that no burst reaches stay at zero.
            i = SoundEngine.samplesFor(0.42d);
            samples = new double[i];
            // Six short noise bursts, each a little quieter than the last.
            for (int burst = 0; burst < 6; burst++) {
                double b = burst;
                Random random2 = SoundEngine.random;
                // Burst b starts 0.065·b s in, plus up to 0.02 s of random jitter. The last burst
                // starts by about 0.345 s and lasts 551 samples.
                int start = SoundEngine.samplesFor(random2.nextDouble() * 0.02 + 0.065 * b);
                int play = SoundEngine.samplesFor(0.025);
                for (int k = 0; k < play; k++) {
                    int idx = start + k;
                    // Samples past the buffer end are dropped instead of written.
                    if (idx < i) {
                        double previous = samples[idx];
                        double noise = random2.nextDouble() * 2 - 1;
                        // The level starts at 0.6 and falls by 0.07 per burst to 0.25 for the
                        // sixth. Adding to the previous value lets overlapping bursts sum.
                        samples[idx] = (0.6 - 0.07 * b) * (SoundEngine.envelope(k, play, 4) * noise) + previous;
                    }
                }
            }
            return samples;
            case 11:
            return SoundEngine.renderNotes(new double[]{660.0d, 880.0d, 1320.0d}, 0.05d);
            default:
            // Kind 12 and any kind without a case land here.
            return SoundEngine.renderNotes(new double[]{523.0d, 659.0d, 784.0d, 1047.0d}, 0.11d);
        }
    }
}
