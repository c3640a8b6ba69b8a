/*
 * The stake card's Stake / Unstake tabs: selecting a mode clears the amount and the error.
 */
package handlers;

import kotlin.Unit;

public final class ModeSelectAction extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {
    public final B.m0_2 mode;
    public final B.h0_2 amount;
    public final B.h0_2 error;
    public final int kind;

    public ModeSelectAction(B.m0_2 mode, B.h0_2 amount, B.h0_2 error, int kind) {
        super(1);
        this.mode = mode;
        this.amount = amount;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        mode.h(((Number) index).intValue());
        amount.setValue("");
        error.setValue(null);
        return Unit.INSTANCE;
    }
}
