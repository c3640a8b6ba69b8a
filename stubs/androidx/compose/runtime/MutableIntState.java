// Stand-in for Jetpack Compose runtime MutableIntState (intValue); B.m0_2 is the same state.
package androidx.compose.runtime;

public interface MutableIntState {
    int getIntValue();

    void setIntValue(int value);
}
