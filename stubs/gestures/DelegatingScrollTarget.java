// Stand-in for Jetpack Compose foundation gestures DefaultScrollableState (alias gestures.DelegatingScrollTarget): the stand-in
// does not scroll; it keeps the delta callback.
package gestures;

public final class DelegatingScrollTarget implements ScrollTarget {
    public final DeltaCallback onDelta;

    public DelegatingScrollTarget(DeltaCallback onDelta) {
        this.onDelta = onDelta;
    }
}
