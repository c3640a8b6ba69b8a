// Stand-in for Jetpack Compose runtime MutableLongState (longValue); B.n0_2 is the same state.
package androidx.compose.runtime;

public interface MutableLongState {
    long getLongValue();

    void setLongValue(long value);
}
