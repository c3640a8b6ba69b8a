// Stand-in for a Jetpack Compose foundation scroll state (alias scroll.ScrollHandle): its orientation state, offset and maximum offset.
package scroll;

public class ScrollHandle {
    public runtime.MutableState orientation;
    public Float offset;
    public Float maximum;
}
