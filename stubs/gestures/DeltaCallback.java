// Stand-in for an R8-merged Compose foundation lambda class (alias gestures.DeltaCallback); kind 0 calls the latest delta
// callback held in a state (not run: the stand-in does not scroll).
package gestures;

public final class DeltaCallback {
    public DeltaCallback(Object state, int kind) {}
}
