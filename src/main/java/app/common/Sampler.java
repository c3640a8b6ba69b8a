/*
 * A seeded random source: each next() advances the seed held in the IntRef and returns a number in
 * [0, 1) (mulberry32). The same seed gives the same sequence, so a round's notes can be rebuilt on
 * the server from its seed.
 */
package app.common;

import kotlin.jvm.internal.Ref;

public final class Sampler {
    public final Ref.IntRef seed;
    public final int kind;

    public Sampler(Ref.IntRef seed, int kind) {
        this.seed = seed;
        this.kind = kind;
    }

    public Object next() {
        int a = seed.element += 0x6D2B79F5;
        int t = (a ^ (a >>> 15)) * (a | 1);
        t ^= t + (t ^ (t >>> 7)) * (t | 61);
        return ((t ^ (t >>> 14)) & 0xFFFFFFFFL) / 4294967296.0;
    }
}
