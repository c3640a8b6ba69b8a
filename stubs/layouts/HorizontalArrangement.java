// Stand-in for Jetpack Compose foundation layout Arrangement.Horizontal (alias).
package layouts;

public interface HorizontalArrangement {}
