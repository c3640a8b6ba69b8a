// Stand-in for Jetpack Compose foundation text selection manager (obfuscated name x.O_2; l = onRelease).
package x;

public class O_2 {
    public void l() {}
}
