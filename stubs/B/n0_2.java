// Stand-in for Jetpack Compose runtime MutableLongState (obfuscated name B.n0_2: g = longValue, h = set).
package B;

public interface n0_2 extends androidx.compose.runtime.MutableLongState {
    long g();
    void h(long value);

    @Override
    default long getLongValue() { return g(); }

    @Override
    default void setLongValue(long value) { h(value); }
}
