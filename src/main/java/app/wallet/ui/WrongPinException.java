/*
 * Reports that a PIN failed to decrypt the wallet, with the number of tries left before timed
 * lockouts begin.
 */
package app.wallet.ui;

/** Thrown when the PIN does not decrypt the stored wallet. */
public final class WrongPinException extends Exception {

    /** Tries left before the next lockout. */
    public final int remaining;

    public WrongPinException(int remaining) {
        super("Wrong PIN");
        this.remaining = remaining;
    }
}
