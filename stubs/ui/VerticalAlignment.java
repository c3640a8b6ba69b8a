// Stand-in for Jetpack Compose ui Alignment.Vertical (alias).
package ui;

public interface VerticalAlignment {}
