// Stand-in for Jetpack Compose runtime MutableIntState (obfuscated name B.m0_2: g = intValue, h = set).
package B;

public interface m0_2 extends androidx.compose.runtime.MutableIntState {
    int g();
    void h(int value);

    @Override default int getIntValue() { return g(); }
    @Override default void setIntValue(int value) { h(value); }
}
