// Stand-in for Jetpack Compose ui layout Placeable (alias app.ui.layout.Placeable).
package app.ui.layout;

public abstract class Placeable {
    public int width;
    public int height;
}
