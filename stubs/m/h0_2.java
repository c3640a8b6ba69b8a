// Stand-in for Jetpack Compose animation TweenSpec (obfuscated name m.h0_2).
package m;

public final class h0_2 {
    public final int duration;

    public h0_2(int duration) {
        this.duration = duration;
    }
}
