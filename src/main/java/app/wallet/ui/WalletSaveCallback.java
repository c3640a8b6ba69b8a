/*
 * Receives the six-digit PIN, freezes the input and hands the PIN to UnlockTask on the wallet's
 * executor, so the vault work never runs on the main thread.
 */
package app.wallet.ui;

import android.widget.EditText;
import android.widget.TextView;

// Once the PIN is entered, checks it off the main thread.
public final class WalletSaveCallback implements ResultCallback {
    public final WalletScreens wallet;
    public final EditText pinInput;
    public final boolean reveal;
    public final SheetDialog dialog;
    public final ResultCallback onDone;
    public final TextView statusView;

    public WalletSaveCallback(WalletScreens wallet, EditText pinInput, boolean reveal, SheetDialog dialog, ResultCallback onDone, TextView statusView) {
        this.wallet = wallet;
        this.pinInput = pinInput;
        this.reveal = reveal;
        this.dialog = dialog;
        this.onDone = onDone;
        this.statusView = statusView;
    }

    @Override
    public final void onResult(Object result) {
        final String entered = (String) result;
        final WalletScreens w = wallet;
        w.getClass();
        pinInput.setEnabled(false);
        // reveal picks the path in UnlockTask: true calls unlock and passes its result on, false
        // calls restoreWallet.
        w.exec.execute(new UnlockTask(w, reveal, entered, dialog, onDone, pinInput, statusView));
    }
}
