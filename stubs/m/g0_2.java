// Stand-in for Jetpack Compose animation-core Transition (obfuscated name m.g0_2; f = onDisposed).
package m;

public class g0_2 {
    public void f() {}
}
