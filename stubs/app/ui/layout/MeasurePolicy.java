// Stand-in for Jetpack Compose ui MeasurePolicy (alias app.ui.layout.MeasurePolicy).
package app.ui.layout;

public interface MeasurePolicy {}
