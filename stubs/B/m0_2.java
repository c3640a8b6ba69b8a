// Stand-in for Jetpack Compose runtime MutableIntState (obfuscated name B.m0_2: g = intValue, h = set).
package B;

public interface m0_2 {
    int g();
    void h(int value);
}
