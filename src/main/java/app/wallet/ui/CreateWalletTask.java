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
    public final String name;
    public final String secret;
    public final String type;
    public final SheetDialog dialog;
    public final ResultCallback onDone;
    public final EditText input;
    public final TextView statusView;

    public CreateWalletTask(WalletScreens wallet, String name, String secret, String type, SheetDialog dialog, ResultCallback onDone, EditText input, TextView statusView) {
        this.wallet = wallet;
        this.name = name;
        this.secret = secret;
        this.type = type;
        this.dialog = dialog;
        this.onDone = onDone;
        this.input = input;
        this.statusView = statusView;
    }

    @Override
    public final void run() {
        final String walletName = name;
        final String walletSecret = secret;
        final String walletType = type;
        final SheetDialog d = dialog;
        final ResultCallback done = onDone;
        final WalletScreens w = wallet;
        final Handler handler = w.mainHandler;
        try {
            // saveWallet runs on the executor thread; UI objects are only reached through
            // handler.post, never touched directly here.
            String address = w.store.saveWallet(walletName, walletSecret, walletType);
            handler.post(new RequestRunner(w, d, done, address, 5));
        } catch (Exception e) {
            handler.post(new ErrorMessageRunnable(w, input, statusView, e, 1));
        }
    }
}
