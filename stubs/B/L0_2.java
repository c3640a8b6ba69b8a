// Stand-in for Jetpack Compose runtime SkippableUpdater (obfuscated name B.L0_2).
package B;

public class L0_2 {
    public final Object a;

    public L0_2(Object composer) {
        this.a = composer;
    }
}
