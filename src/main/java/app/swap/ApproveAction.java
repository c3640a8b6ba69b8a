/*
 * Holds one no-argument action that behaves in one of two ways, picked by `branch`. Branch 0 sets
 * the status text, clears `value`, and launches ApproveStakeCoroutine with the amount on the
 * controller's scope. Any other branch treats `state` as an m.F_2 and refreshes it only when the
 * owner or value changed.
 */
package app.swap;

import B.c1_2;

import java.math.BigInteger;

public final class ApproveAction extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final int branch;
    public final Object owner;
    public final c1_2 state;
    public final Object value;
    public final Object amount;

    public ApproveAction(Object owner, c1_2 state, Object value, Object amount, int branch) {
        super(0);
        this.branch = branch;
        this.owner = owner;
        this.state = state;
        this.value = value;
        this.amount = amount;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            // This branch casts state and value to B.h0_2, owner to WalletController and amount to
            // BigInteger. An instance built with other types fails with ClassCastException when
            // run.
            case 0:
                ((B.h0_2) this.state).setValue("Approving ZENX…");
                ((B.h0_2) this.value).setValue(null);
                WalletController walletController = (WalletController) this.owner;
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) walletController.owner, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApproveStakeCoroutine(walletController, (BigInteger) this.amount, (B.h0_2) this.value, (B.h0_2) this.state, null));
                return kotlin.Unit.INSTANCE;
            default:
                m.F_2 flowState = (m.F_2) this.state;
                // Returns early when owner equals flowState.a and value equals flowState.b; two
                // nulls count as equal.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.owner, flowState.a)) {
                    Object newValue = this.value;
                    Object currentValue = flowState.b;
                    if (newValue == null) {
                        if (currentValue == null) {
                            return kotlin.Unit.INSTANCE;
                        }
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(newValue, currentValue)) {
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // Records the new owner and value first, then builds the m.X_2 from amount,
                // flowState.c, owner and value, and then sets the flags.
                flowState.a = this.owner;
                flowState.b = this.value;
                flowState.e = new m.X_2((m.E_2) this.amount, flowState.c, this.owner, this.value, null);
                Boolean bool = Boolean.TRUE;
                flowState.j.b.setValue(bool);
                flowState.f = false;
                flowState.g = true;
                return kotlin.Unit.INSTANCE;
        }
    }
}
