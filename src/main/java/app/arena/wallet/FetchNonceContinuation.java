/*
 * Continuation that keeps the value it resumes with, sets the sign bit of label while leaving the
 * lower bits alone, and calls service.ethCall again with 0L, two nulls and itself as the
 * continuation.
 */
package app.arena.wallet;

import app.continuation.Continuation;
import app.suspend.ContinuationImpl;
import org.json.JSONException;

public final class FetchNonceContinuation extends ContinuationImpl {
    public final EthRpc service;
    public int label;
    public Object result;

    public FetchNonceContinuation(EthRpc service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return service.ethCall(0L, null, null, this);
    }
}
