/*
 * A k_2 built with mode 1 that keeps an o0_2 and, when asked for a failure cause, prefers that
 * object's own state over the parent's.
 */
package W1;

import kotlin.coroutines.Continuation;

public final class k0 extends k_2 {
    public final o0_2 j;

    public k0(Continuation continuation, o0_2 job) {
        super(1, continuation);
        this.j = job;
    }

    @Override
    public final String D() {
        return "AwaitContinuation";
    }

    /**
     * Reads j's state: a non-null b() of an m0_2 wins, then the a field of an s_2, and otherwise
     * parent.L() is returned.
     */
    @Override
    public final Throwable s(o0_2 parent) {
        Object state = this.j.R();
        if (state instanceof m0_2) {
            Throwable rootCause = ((m0_2) state).b();
            if (rootCause != null) {
                return rootCause;
            }
        }
        if (state instanceof s_2) {
            return ((s_2) state).a;
        }
        return parent.L();
    }
}
