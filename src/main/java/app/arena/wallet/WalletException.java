/*
 * Checked exception that carries only a message, with no cause and no extra fields.
 */
package app.arena.wallet;

public final class WalletException extends Exception {
    public WalletException(String message) {
        super(message);
    }
}
