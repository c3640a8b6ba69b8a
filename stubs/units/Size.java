// Stand-in for Jetpack Compose ui geometry Size (alias units.Size): width and height floats packed in a long.
package units;

public final class Size {
    public final long packedValue;

    public Size(long packedValue) {
        this.packedValue = packedValue;
    }
}
