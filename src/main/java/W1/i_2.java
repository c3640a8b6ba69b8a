/*
 * Declares one method, b, that receives a Throwable to handle.
 */
package W1;

public interface i_2 extends t0_2 {
    /**
     * Handles an error.
     *
     * @param cause An error to handle.
     */
    void b(Throwable cause);
}
