/*
 * Continuation for WalletRepository.resolveRoute. invokeSuspend stores the value it resumes with,
 * flags the state, and then calls resolveRoute on the owning repository again, passing itself as
 * the continuation.
 */
package app.arena.wallet;

import app.continuation.Continuation;
import app.suspend.ContinuationImpl;

public final class DexRouterContinuation extends ContinuationImpl {
    public Object input;
    public final WalletRepository owner;
    public int state;
    public String venueName;
    public WalletRepository dexRouters;
    public Object result;

    public DexRouterContinuation(WalletRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of state keep their
        // value.
        this.state |= Integer.MIN_VALUE;
        return owner.resolveRoute(null, this);
    }
}
