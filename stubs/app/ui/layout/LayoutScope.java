// Stand-in for Jetpack Compose ui IntrinsicMeasureScope (alias app.ui.layout.LayoutScope).
package app.ui.layout;

public interface LayoutScope {
    boolean isLookingAhead();
}
