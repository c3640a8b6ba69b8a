// Stand-in for Jetpack Compose foundation gestures Orientation (alias gestures.Orientation).
package gestures;

public enum Orientation { Vertical, Horizontal }
