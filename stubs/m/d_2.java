// Stand-in for Jetpack Compose animation AnimationSpecKt (obfuscated name m.d_2; m = tween).
package m;

public final class d_2 {
    public static h0_2 m(int duration, int delay, Object easing, int mask) {
        return new h0_2(duration);
    }

    /** Animatable(initialValue) */
    public static c_2 a(float initialValue) {
        return new c_2(initialValue);
    }
}
