/*
 * Continuation whose invokeSuspend saves the value it resumes with, sets the sign bit of label and
 * then calls service.getAllowance again. That call passes 0L and null arguments, with this object
 * as the continuation.
 */
package app.arena.wallet;

import app.continuation.Continuation;
import app.suspend.ContinuationImpl;
import org.json.JSONException;

public final class FetchBalanceContinuation extends ContinuationImpl {
    public final EthRpc service;
    public int label;
    public HexUtils helper;
    public Object result;

    public FetchBalanceContinuation(EthRpc service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) throws JSONException {
        this.result = result;
        // Only the sign bit changes; the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return service.getAllowance(0L, null, null, null, this);
    }
}
