// Stand-in for Jetpack Compose ui geometry Offset (alias geometry.Offset): x and y floats packed in a long.
package geometry;

public final class Offset {
    public static final long ZERO = 0L;
    public static final long UNSPECIFIED = 0x7fc000007fc00000L;
    public final long packedValue;

    public Offset(long packedValue) {
        this.packedValue = packedValue;
    }

    public static float xOf(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }
}
