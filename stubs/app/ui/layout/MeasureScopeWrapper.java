// Stand-in for Jetpack Compose ui IntrinsicsMeasureScope (alias app.ui.layout.MeasureScopeWrapper): the stand-in does not measure.
package app.ui.layout;

import java.util.Map;

public final class MeasureScopeWrapper implements Scene {
    private final C0.m_2 layoutDirection;

    public MeasureScopeWrapper(MeasureScope scope, C0.m_2 layoutDirection) {
        this.layoutDirection = layoutDirection;
    }

    @Override
    public C0.m_2 getLayoutDirection() {
        return layoutDirection;
    }

    @Override
    public MeasureResult layout(int width, int height, Map alignmentLines, Object placementBlock) {
        throw new UnsupportedOperationException("the Compose stand-in does not measure");
    }
}
