// Stand-in for Jetpack Compose ui layout LayoutCoordinates (obfuscated name g0.r_2; y = parentLayoutCoordinates).
package g0;

public interface r_2 {
    r_2 y();
}
