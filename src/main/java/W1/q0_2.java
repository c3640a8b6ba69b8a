/*
 * An x_2 whose O ignores its argument, calls b2.a.b(1) and returns itself.
 */
package W1;

public abstract class q0_2 extends x_2 {
    @Override
    public x_2 O(int parallelism) {
        b2.a.b(1);
        return this;
    }
}
