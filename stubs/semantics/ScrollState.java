// Stand-in for Jetpack Compose ui SemanticsConfiguration (alias semantics.ScrollState; merging = isMergingSemanticsOfDescendants,
// clearing = isClearingSemantics).
package semantics;

public class ScrollState {
    public boolean merging;
    public boolean clearing;
}
