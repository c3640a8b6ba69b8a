/*
 * Carries the remaining PIN lockout, in whole seconds, from `WalletVault.decryptSecret` to its
 * caller.
 */
package app.wallet.ui;

/** Thrown while PIN entry is locked out. */
public final class LockedOutException extends Exception {

    /** Remaining lockout in seconds. */
    public final long seconds;

    public LockedOutException(long seconds) {
        super("Too many tries");
        this.seconds = seconds;
    }
}
