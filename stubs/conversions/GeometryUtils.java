// Stand-in for Jetpack Compose ui geometry helpers (alias conversions.GeometryUtils; toSize = IntSize.toSize, offsetOf = Offset(x, y)),
// each pair packed as two floats in a long.
package conversions;

public final class GeometryUtils {
    public static long toSize(long intSize) {
        return offsetOf((int) (intSize >> 32), (int) intSize);
    }

    public static long offsetOf(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}
