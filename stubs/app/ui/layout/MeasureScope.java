// Stand-in for Jetpack Compose ui IntrinsicMeasureScope (alias app.ui.layout.MeasureScope).
package app.ui.layout;

public interface MeasureScope {
    C0.m_2 getLayoutDirection();
}
