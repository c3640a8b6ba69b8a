/*
 * Main-thread handler for background failures. Both modes clear the PIN input through
 * resetPinInput and show the exception's message; mode 0 uses the unlock prefix and every other
 * mode the save prefix.
 */
package app.wallet.ui;

import android.widget.EditText;
import android.widget.TextView;

// Resets the PIN input and shows why unlocking or saving failed.
public final class ErrorMessageRunnable implements Runnable {
    public final int mode;
    public final WalletScreens wallet;
    public final EditText input;
    public final TextView statusView;
    public final Exception exception;

    public ErrorMessageRunnable(WalletScreens wallet, EditText input, TextView statusView, Exception exception, int mode) {
        this.mode = mode;
        this.wallet = wallet;
        this.input = input;
        this.statusView = statusView;
        this.exception = exception;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                wallet.resetPinInput(input);
                // If the exception has no message, string concatenation shows the word null after
                // the prefix.
                WalletScreens.showError(statusView, "Could not unlock: " + exception.getMessage());
                break;
            default:
                wallet.resetPinInput(input);
                WalletScreens.showError(statusView, "Could not save the wallet: " + exception.getMessage());
                break;
        }
    }
}
