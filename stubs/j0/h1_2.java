// Stand-in for Jetpack Compose runtime Composition (obfuscated name j0.h1_2; a = dispose).
package j0;

public interface h1_2 {
    void a();
}
