// Stand-in for a Jetpack Compose foundation scroll state (alias scroll.ScrollHandle): its orientation state and offset.
package scroll;

public class ScrollHandle {
    public runtime.MutableState orientation;
    public Float offset;
}
