// Stand-in for Jetpack Compose ui layout Measurable (alias app.ui.layout.Measurable).
package app.ui.layout;

public interface Measurable {
    Placeable measure(long constraints);
}
