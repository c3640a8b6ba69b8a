/*
 * Background job that saves a new wallet through the vault and then posts one result to the
 * main-thread handler. On success it posts a RequestRunner with the new address and mode 5. On any
 * exception it posts an ErrorMessageRunnable in mode 1, which resets the PIN input and shows the
 * save error.
 */
package app.wallet.ui;

import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

// Saves the wallet in the background and reports back on the main thread.
public final class CreateWalletTask implements Runnable {
    public final WalletScreens wallet;
    public final String secret;
    public final String secretKind;
    public final String pin;
    public final SheetDialog dialog;
    public final ResultCallback onDone;
    public final EditText input;
    public final TextView statusView;

    public CreateWalletTask(WalletScreens wallet, String secret, String secretKind, String pin, SheetDialog dialog, ResultCallback onDone, EditText input, TextView statusView) {
        this.wallet = wallet;
        this.secret = secret;
        this.secretKind = secretKind;
        this.pin = pin;
        this.dialog = dialog;
        this.onDone = onDone;
        this.input = input;
        this.statusView = statusView;
    }

    @Override
    public final void run() {
        final String walletSecret = secret;
        final String walletKind = secretKind;
        final String walletPin = pin;
        final SheetDialog d = dialog;
        final ResultCallback done = onDone;
        final WalletScreens w = wallet;
        final Handler handler = w.mainHandler;
        try {
            // saveWallet runs on the executor thread; UI objects are only reached through
            // handler.post, never touched directly here.
            String address = w.store.saveWallet(walletSecret, walletKind, walletPin);
            handler.post(new RequestRunner(w, d, done, address, 5));
        } catch (Exception e) {
            handler.post(new ErrorMessageRunnable(w, input, statusView, e, 1));
        }
    }
}
