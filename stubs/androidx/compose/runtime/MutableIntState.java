// Stand-in for Jetpack Compose runtime MutableIntState (the int state the Kotlin code reads as intValue).
package androidx.compose.runtime;

public interface MutableIntState {
    int getIntValue();
    void setIntValue(int value);
}
