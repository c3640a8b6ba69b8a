// Stand-in for Jetpack Compose runtime MutableFloatState (alias runtime.MutableFloatState).
package runtime;

public interface MutableFloatState {
    float getFloatValue();
    void setFloatValue(float value);
}
