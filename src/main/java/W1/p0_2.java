/*
 * Builds a continuation from block in the constructor and starts it in e0; if starting throws,
 * E1.l_2.t(failure) goes to o before the same exception is rethrown.
 */
package W1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class p0_2 extends v0_2 {
    public p0_2(H1.i_2 context, O1.e_2 block) {
        super(context, false);
        this.d = D2.e_2.p(this, block, this);
    }

    public final Continuation d;

    @Override
    public final void e0() {
        Continuation continuation = this.d;
        try {
            b2.a.i(D2.e_2.E(continuation), Unit.INSTANCE, null);
        } catch (Throwable failure) {
            o(E1.l_2.t(failure));
            throw failure;
        }
    }
}
