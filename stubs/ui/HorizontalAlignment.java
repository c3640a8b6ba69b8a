// Stand-in for Jetpack Compose ui Alignment.Horizontal (alias).
package ui;

public interface HorizontalAlignment {}
