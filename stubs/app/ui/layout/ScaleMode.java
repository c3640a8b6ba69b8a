// Stand-in for Jetpack Compose ui layout ContentScale (alias app.ui.layout.ScaleMode).
package app.ui.layout;

public interface ScaleMode {}
