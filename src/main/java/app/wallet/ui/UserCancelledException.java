/*
 * The user closed or refused a wallet sheet; the message says which.
 */
package app.wallet.ui;

public final class UserCancelledException extends RuntimeException {
    public UserCancelledException(String message) {
        super(message);
    }
}
