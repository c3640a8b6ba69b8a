/*
 * A b2.b_2 step that, on completion, replaces itself in the affected node's link with b on success
 * or c on failure, and whose check lets it go on only while d's state is still e.
 */
package W1;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class n0_2 extends b2.b_2 {
    public b2.j_2 c;
    public final o0_2 d;
    public final Object e;
    public final b2.j_2 b;

    public n0_2(b2.j_2 b, o0_2 job, X_2 expect) {
        super();
        this.d = job;
        this.e = expect;
        this.b = b;
    }

    /**
     * Retries the compareAndSet while the link still holds this and stops once another thread
     * changed it. On success b.g(c) follows; with a null update the link is not touched.
     */
    @Override
    public final void b(Object affected, Object failure) {
        b2.j_2 affectedNode = (b2.j_2) affected;
        boolean success = failure == null;
        b2.j_2 update = success ? this.b : this.c;
        b2.j_2 newNode = this.b;
        if (update != null) {
            AtomicReferenceFieldUpdater nextUpdater = b2.j_2.a_2;
            do {
                if (nextUpdater.compareAndSet(affectedNode, this, update)) {
                    if (success) {
                        b2.j_2 next = this.c;
                        newNode.g(next);
                    }
                    return;
                }
            } while (nextUpdater.get(affectedNode) == this);
        }
    }

    @Override
    public final W0.r_2 c(Object affected) {
        // A null result means d's state still equals e; otherwise b2.a.e is returned.
        if (this.d.R() == this.e) {
            return null;
        }
        return b2.a.e;
    }
}
