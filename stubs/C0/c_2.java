// Stand-in for Jetpack Compose ui Density (obfuscated name C0.c_2; g0 = Int.toDp()).
package C0;

public interface c_2 {
    float g0(int px);
}
