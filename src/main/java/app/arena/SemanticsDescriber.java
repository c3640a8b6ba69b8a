/*
 * Builds the semantics callback for a labelled control, choosing the variant by kind. Every branch
 * casts the argument to o0.i_2 and passes it with text made from the label to o0.r_2.d, or in the
 * default branch to o0.p_2.d.a, and then returns Unit.
 */
package app.arena;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SemanticsDescriber extends Lambda implements Function1 {
    public final int kind;
    public final String label;

    public SemanticsDescriber(String label, int kind) {
        super(1);
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        String label = this.label;
        switch (this.kind) {
            case 0:
                o0.i_2 semantics = (o0.i_2) arg;
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                // With label "hat", this gives "Previous hat"; kind 1 gives "Next hat".
                o0.r_2.d(semantics, "Previous " + label);
                return unit;
            case 1:
                o0.i_2 semantics2 = (o0.i_2) arg;
                Intrinsics.checkNotNullParameter(semantics2, "$this$semantics");
                o0.r_2.d(semantics2, "Next " + label);
                return unit;
            case 2:
                // Kinds 2 through default do not run the null check that kinds 0 and 1 run.
                o0.i_2 semantics3 = (o0.i_2) arg;
                o0.r_2.d(semantics3, label);
                // Kinds 2 and 5 make the same two calls, d and then e; kinds 3 and 4 make only the
                // d call.
                o0.r_2.e(semantics3);
                return unit;
            case 3:
                o0.i_2 semantics4 = (o0.i_2) arg;
                o0.r_2.d(semantics4, label);
                return unit;
            case 4:
                o0.i_2 semantics5 = (o0.i_2) arg;
                o0.r_2.d(semantics5, label);
                return unit;
            case 5:
                o0.i_2 semantics6 = (o0.i_2) arg;
                o0.r_2.d(semantics6, label);
                o0.r_2.e(semantics6);
                return unit;
            default:
                o0.i_2 semantics7 = (o0.i_2) arg;
                kotlin.reflect.KProperty[] properties = o0.r_2.a;
                o0.s_2 key = o0.p_2.d;
                kotlin.reflect.KProperty property = o0.r_2.a[2];
                // The label is passed unchanged to o0.p_2.d's a method, not to o0.r_2.d.
                key.a(semantics7, label);
                return unit;
        }
    }
}
