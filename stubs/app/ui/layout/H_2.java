// Stand-in for Jetpack Compose ui MeasurePolicy (obfuscated name app.ui.layout.H_2; b = measure, which the stand-in never calls).
package app.ui.layout;

public interface H_2 {
    default I_2 b(J_2 scope, java.util.List measurables, long constraints) {
        return null;
    }
}
