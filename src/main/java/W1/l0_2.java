/*
 * Walks the chain of children after g: each gets a new l0_2 through D_2.p, and job e is finished
 * with state f and update h once none remains.
 */
package W1;

public final class l0_2 extends j0_2 {
    public final o0_2 e;
    public final m0_2 f;
    public final o_2 g;
    public final Object h;

    public l0_2(o0_2 e, m0_2 f, o_2 g, Object h) {
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    public final void b(Throwable cause) {
        o0_2 job = this.e;
        o_2 nextChild = o0_2.b0(this.g);
        m0_2 state = this.f;
        Object proposedUpdate = this.h;
        // Stops at the first child whose D_2.p result is not s0_2.a; each child that gives s0_2.a
        // is skipped.
        if (nextChild != null) {
            do {
                l0_2 completion = new l0_2(job, state, nextChild, proposedUpdate);
                if (D_2.p(nextChild.e, false, completion, 1) != s0_2.a) {
                    return;
                } else {
                    nextChild = o0_2.b0(nextChild);
                }
            } while (nextChild != null);
        }
        // Reached only when every remaining child gave s0_2.a; the result of K is passed to r.
        Object finalState = job.K(state, proposedUpdate);
        job.r(finalState);
    }
}
