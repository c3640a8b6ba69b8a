// Stand-in for a Jetpack Compose foundation scrolling logic (alias scroll.ScrollHandler) over a scroll target and handle.
package scroll;

public final class ScrollHandler {
    public ScrollHandler(gestures.ScrollTarget target, ScrollHandle handle) {}
}
