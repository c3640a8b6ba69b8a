/*
 * Continuation that records the value it resumes with and marks label by setting its sign bit. It
 * then calls service.getBalance again with two null arguments and itself as the continuation, and
 * returns whatever that call returns.
 */
package app.arena.wallet;

import app.continuation.Continuation;
import app.suspend.ContinuationImpl;
import org.json.JSONException;

public final class FetchAllowanceContinuation extends ContinuationImpl {
    public final EthRpc service;
    public HexUtils helper;
    public int label;
    public Object result;

    public FetchAllowanceContinuation(EthRpc service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) throws JSONException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.getBalance(null, null, this);
    }
}
