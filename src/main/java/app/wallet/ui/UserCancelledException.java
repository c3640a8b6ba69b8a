package app.wallet.ui;

/** The user closed or refused a wallet sheet; the message says which. */
public final class UserCancelledException extends RuntimeException {
    public UserCancelledException(String message) {
        super(message);
    }
}
