/*
 * Single-argument callback that takes an o0.i_2 semantics receiver, checks it is non-null, and
 * passes it to o0.r_2.d with the fixed text "Preview of your soldier", returning Unit.
 */
package app.arena;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SoldierPreviewSemantics extends Lambda implements Function1 {
    /**
     * A shared instance with arity 1, so callers need not build a new one.
     */
    public static final SoldierPreviewSemantics INSTANCE = new SoldierPreviewSemantics(1);

    public SoldierPreviewSemantics(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object arg) {
        o0.i_2 semantics = (o0.i_2) arg;
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        o0.r_2.d(semantics, "Preview of your soldier");
        return Unit.INSTANCE;
    }
}
