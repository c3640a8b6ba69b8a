// Stand-in for Jetpack Compose ui ScrollObservationScope (alias platform.SemanticsHolder): a semantics node's scroll
// ranges and the values recorded at the last call.
package platform;

public class SemanticsHolder {
    public int nodeId;
    public Range horizontalRange;
    public Range verticalRange;
    public Float lastHorizontal;
    public Float lastVertical;

    public static class Range {
        public kotlin.jvm.functions.Function0<Float> value;
    }
}
