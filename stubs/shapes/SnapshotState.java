// Stand-in for Jetpack Compose ui geometry RectKt (alias shapes.SnapshotState; rectOf = Rect(offset, size)).
package shapes;

public final class SnapshotState {
    public static geometry.Bounds rectOf(long offset, long size) {
        float x = geometry.Offset.xOf(offset), y = Float.intBitsToFloat((int) offset);
        return new geometry.Bounds(x, y, x + geometry.Offset.xOf(size), y + Float.intBitsToFloat((int) size));
    }
}
