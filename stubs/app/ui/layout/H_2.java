// Stand-in for Jetpack Compose ui MeasurePolicy (obfuscated name app.ui.layout.H_2).
package app.ui.layout;

public interface H_2 {}
