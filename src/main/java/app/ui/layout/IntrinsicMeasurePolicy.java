/*
 * Derives all four intrinsic sizes from the single measure method by running it against an
 * IntrinsicRequest around the child and a scope wrapper carrying the layout direction. The
 * request's second argument is 1 in the min methods and 2 in the max methods. Its third argument
 * is 2 for height queries and 1 for width queries. The known dimension is fixed through s2.m_2.b,
 * and only the matching side of the result is returned.
 */
package app.ui.layout;

public interface IntrinsicMeasurePolicy extends N.j_2 {
    MeasureResult measure(Scene measureScope, Measurable measurable, long constraints);

    /**
     * For example, width 200 gives s2.m_2.b(200, 0, 13), and only the result's height is used.
     */
    default int measureMinHeight(MeasureScope measureScope, Measurable measurable, int width) {
        MeasureResult result = measure(new MeasureScopeWrapper(measureScope, measureScope.getLayoutDirection()),
                new IntrinsicRequest(measurable, 1, 2, 1), s2.m_2.b(width, 0, 13));
        return result.getHeight();
    }

    default int measureMinWidth(MeasureScope measureScope, Measurable measurable, int height) {
        MeasureResult result = measure(new MeasureScopeWrapper(measureScope, measureScope.getLayoutDirection()),
                new IntrinsicRequest(measurable, 1, 1, 1), s2.m_2.b(0, height, 7));
        return result.getWidth();
    }

    default int measureMaxHeight(MeasureScope measureScope, Measurable measurable, int width) {
        MeasureResult result = measure(new MeasureScopeWrapper(measureScope, measureScope.getLayoutDirection()),
                new IntrinsicRequest(measurable, 2, 2, 1), s2.m_2.b(width, 0, 13));
        return result.getHeight();
    }

    default int measureMaxWidth(MeasureScope measureScope, Measurable measurable, int height) {
        MeasureResult result = measure(new MeasureScopeWrapper(measureScope, measureScope.getLayoutDirection()),
                new IntrinsicRequest(measurable, 2, 1, 1), s2.m_2.b(0, height, 7));
        return result.getWidth();
    }
}
