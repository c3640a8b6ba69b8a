/*
 * A b2.j_2 implementing X_2 with fixed answers: c is true, j is false and e returns this.
 */
package W1;

public final class r0_2 extends b2.j_2 implements X_2 {
    @Override
    public final boolean c() {
        return true;
    }

    @Override
    public final r0_2 e() {
        return this;
    }

    @Override
    public final boolean j() {
        return false;
    }
}
