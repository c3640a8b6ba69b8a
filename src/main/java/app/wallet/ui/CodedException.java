/*
 * Checked exception that carries an integer code and an arbitrary detail object alongside its
 * message, both fixed at construction.
 */
package app.wallet.ui;

/** Exception carrying a numeric error code and an extra detail object. */
public final class CodedException extends Exception {
    public final int code;
    public final Object detail;

    public CodedException(String message, int code, Object detail) {
        super(message);
        this.code = code;
        this.detail = detail;
    }
}
