/*
 * Holds the coroutine state for a suspending WalletManager.run call. The fields keep its locals
 * across suspension points, and invokeSuspend stores the resumed value in input and re-enters run
 * with this object as its continuation.
 */
package app.wallet.ui;

import java.math.BigInteger;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallContinuation extends ContinuationImpl {
    public Object wallet;
    public String method;
    public Object params;
    public BigInteger amount;
    public Object signer;
    public Object target;
    public BigInteger gasLimit;
    public BigInteger gasPrice;
    public BigInteger value;
    public long chainId;
    public Object input;
    public int state;
    public final WalletManager flow;

    public CallContinuation(WalletManager flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws UserCancelledException {
        this.input = obj;
        // Sets the top bit of state before re-entering run and leaves the lower bits unchanged.
        this.state |= Integer.MIN_VALUE;
        // run gets zero and nulls for its other arguments, so only this object carries the call's
        // data back in.
        return this.flow.run(0L, null, null, null, null, this);
    }
}
