// Stand-in for Jetpack Compose foundation ColumnScope (alias foundationlayout.ColumnScope, ScreenLambda's name scheme).
package foundationlayout;

public interface ColumnScope {}
