/*
 * Continuation for WalletManager.proceed, shaped like the one for run: it keeps wallet, method and
 * the resumed result across suspension, sets the top bit of state, and re-enters proceed with
 * itself.
 */
package app.wallet.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public Object wallet;
    public String method;
    public Object result;
    public int state;
    public final WalletManager flow;

    public StepContinuation(WalletManager flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.flow.proceed(null, null, this);
    }
}
