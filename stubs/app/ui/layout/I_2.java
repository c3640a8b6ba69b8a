// Stand-in for Jetpack Compose ui layout MeasureResult (obfuscated name app.ui.layout.I_2).
package app.ui.layout;

public interface I_2 {}
