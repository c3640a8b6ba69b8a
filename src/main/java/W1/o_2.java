/*
 * Connects the child held in e with the o0_2 returned by k(): b calls e.A with it, and d forwards
 * the cause to its F.
 */
package W1;

public final class o_2 extends g0_2 implements n_2 {
    public final p_2 e;

    public o_2(o0_2 childJob) {
        this.e = childJob;
    }

    @Override
    public final void b(Throwable cause) {
        o0_2 parent = k();
        ((o0_2) this.e).A(parent);
    }

    @Override
    public final boolean d(Throwable cause) {
        o0_2 parent = k();
        return parent.F(cause);
    }
}
