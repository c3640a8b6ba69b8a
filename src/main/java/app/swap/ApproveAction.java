/*
 * The stake card's Approve action (branch 0): it sets the status text, clears `value`, and
 * launches ApproveStakeCoroutine with the amount on the controller's scope. (The class's other
 * branch, Compose's transition update, is library code and is left to the served library.)
 */
package app.swap;

import B.c1_2;

import java.math.BigInteger;

public final class ApproveAction extends P1.j_2 implements O1.a {
    public final int branch;
    public final Object owner;
    public final c1_2 state;
    public final Object value;
    public final Object amount;

    public ApproveAction(Object owner, c1_2 stateHolder, Object value, Object amount, int branch) {
        super(0);
        this.branch = branch;
        this.owner = owner;
        this.state = stateHolder;
        this.value = value;
        this.amount = amount;
    }

    @Override
    public final Object a() {
        switch (this.branch) {
            // This branch casts state and value to B.h0_2, owner to WalletController and amount to
            // BigInteger. An instance built with other types fails with ClassCastException when
            // run.
            case 0:
                ((B.h0_2) this.state).setValue("Approving ZENX…");
                ((B.h0_2) this.value).setValue(null);
                WalletController walletController = (WalletController) this.owner;
                W1.D_2.t((kotlinx.coroutines.CoroutineScope) walletController.owner, null, null, new ApproveStakeCoroutine(walletController, (BigInteger) this.amount, (B.h0_2) this.value, (B.h0_2) this.state, null), 3);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("branch " + this.branch);
        }
    }
}
