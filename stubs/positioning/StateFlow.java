// Stand-in for a Jetpack Compose ui holder of layout coordinates (alias positioning.StateFlow; coordinates = the
// LayoutCoordinates, null before the first layout, their size = IntSize packed in a long).
package positioning;

public interface StateFlow {
    Coordinates coordinates();

    interface Coordinates {
        long size();
    }
}
