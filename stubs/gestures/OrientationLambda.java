// Stand-in for an R8-merged Compose foundation lambda class (alias gestures.OrientationLambda); kind 7 is a scroll handle's
// delta callback (not run: the stand-in does not scroll).
package gestures;

public final class OrientationLambda {
    public OrientationLambda(Object handle, int kind) {}
}
