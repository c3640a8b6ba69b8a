/*
 * Resumes a suspended coroutine exactly once, chosen by kind. Kinds 2 and 4 resume normally with
 * Unit. Kinds 0, 1 and 3, and any other value, resume with a failure wrapping a
 * UserCancelledException whose message names what the user closed or refused.
 */
package app.wallet.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class RejectionTask implements Runnable {
    /**
     * Held as the interface type, but the constructor only accepts the implementation class.
     */
    public final CancellableContinuation callback;
    public final int kind;

    public RejectionTask(CancellableContinuationImpl callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A continuation may be resumed only once, so each task instance must run at most one
        // time.
        switch (this.kind) {
            case 0:
                this.callback.resumeWith(ResultKt.createFailure(new UserCancelledException("Wallet setup was closed.")));
                break;
            case 1:
                this.callback.resumeWith(ResultKt.createFailure(new UserCancelledException("You cancelled.")));
                break;
            case 2:
                this.callback.resumeWith(Unit.INSTANCE);
                break;
            case 3:
                this.callback.resumeWith(ResultKt.createFailure(new UserCancelledException("You rejected the transaction.")));
                break;
            case 4:
                this.callback.resumeWith(Unit.INSTANCE);
                break;
            default:
                this.callback.resumeWith(ResultKt.createFailure(new UserCancelledException("You cancelled the signature.")));
                break;
        }
    }
}
