/*
 * Declares d, taking a Throwable and returning a boolean, plus getParent.
 */
package W1;

public interface n_2 extends M_2 {
    boolean d(Throwable cause);

    e0_2 getParent();
}
