// Stand-in for Jetpack Compose runtime DisposableEffectResult (obfuscated name B.N_2; a = dispose).
package B;

public interface N_2 {
    void a();
}
