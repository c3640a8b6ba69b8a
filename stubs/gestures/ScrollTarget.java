// Stand-in for Jetpack Compose foundation gestures ScrollableState (alias gestures.ScrollTarget).
package gestures;

public interface ScrollTarget {}
