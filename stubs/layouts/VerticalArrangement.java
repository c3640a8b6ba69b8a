// Stand-in for Jetpack Compose foundation layout Arrangement.Vertical (alias).
package layouts;

public interface VerticalArrangement {}
