/*
 * Turns a stored three-argument function into a measure call: b boxes the raw constraints in
 * C0.b_2 and returns whatever measureBlock produces, cast to MeasureResult.
 */
package app.ui.layout;

public final class LayoutModifierImpl extends N.k_2 implements i0.w_2 {
    /**
     * Must be set before b runs. A LobbyLambda of kind 3 or 5 accepts exactly these argument
     * types.
     */
    public kotlin.jvm.functions.Function3 measureBlock;

    @Override
    public final MeasureResult b(Scene measureScope, Measurable measurable, long constraints) {
        return (MeasureResult) measureBlock.invoke(measureScope, measurable, new C0.b_2(constraints));
    }

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ')';
    }
}
