// Stand-in for Jetpack Compose ui MeasureScope (alias uilayout.MeasureScope, ScreenLambda's name scheme), compile-only.
package uilayout;

public interface MeasureScope {
    boolean isLookingAhead();

    Object layout(int width, int height, java.util.Map<Object, Integer> alignmentLines, Object placement);
}
