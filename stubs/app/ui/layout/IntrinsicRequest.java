// Stand-in for Jetpack Compose ui DefaultIntrinsicMeasurable (alias app.ui.layout.IntrinsicRequest): the stand-in does not measure.
package app.ui.layout;

public final class IntrinsicRequest implements Measurable {
    public IntrinsicRequest(Measurable measurable, int minMax, int widthHeight, int unused) {}

    @Override
    public Placeable measure(long constraints) {
        throw new UnsupportedOperationException("the Compose stand-in does not measure");
    }
}
