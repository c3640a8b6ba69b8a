/*
 * A final o0_2 that implements G_2 and passes active straight to super.
 */
package W1;

public final class q_2 extends o0_2 implements G_2 {
    public q_2(boolean active) {
        super(active);
    }
}
