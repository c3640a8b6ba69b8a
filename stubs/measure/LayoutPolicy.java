// Stand-in for Jetpack Compose ui MeasurePolicy (alias measure.LayoutPolicy).
package measure;

public interface LayoutPolicy {}
