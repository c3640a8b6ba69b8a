/*
 * Drives the two-step PIN choice for a new wallet. firstPin[0] is a one-slot array shared across
 * calls: null means this call brings the first PIN, non-null means it brings the confirmation. A
 * match disables input and starts CreateWalletTask on the wallet's executor; a mismatch empties
 * the slot and starts again from the first entry.
 */
package app.wallet.ui;

import android.widget.EditText;
import android.widget.TextView;

// The first PIN entry is kept; the second must match it before the wallet is saved.
public final class PinEntryCallback implements ResultCallback {
    public final WalletScreens wallet;
    public final String[] firstPin;
    public final SheetDialog dialog;
    public final TextView errorView;
    public final EditText pinInput;
    public final TextView statusView;
    public final String secret;
    public final String secretKind;
    public final ResultCallback onDone;

    public PinEntryCallback(WalletScreens wallet, String[] firstPin, SheetDialog dialog, TextView errorView, EditText pinInput, TextView statusView, String secret, String secretKind, ResultCallback onDone) {
        this.wallet = wallet;
        this.firstPin = firstPin;
        this.dialog = dialog;
        this.errorView = errorView;
        this.pinInput = pinInput;
        this.statusView = statusView;
        this.secret = secret;
        this.secretKind = secretKind;
        this.onDone = onDone;
    }

    @Override
    public final void onResult(Object result) {
        final String pin = (String) result;
        final WalletScreens w = wallet;
        w.getClass();
        // First entry: the PIN is stored and the sheet retitled, and the clear is posted rather
        // than done at once, so it runs after the current text change has finished.
        if (firstPin[0] == null) {
            firstPin[0] = pin;
            dialog.title.setText("Enter the PIN again");
            errorView.setVisibility(android.view.View.GONE);
            pinInput.post(new ClearTextRunnable(pinInput, 0));
            return;
        }
        if (!firstPin[0].equals(pin)) {
            firstPin[0] = null;
            dialog.title.setText("Choose a 6-digit PIN");
            WalletScreens.showError(errorView, "The PINs didn't match. Choose one again.");
            pinInput.post(new ClearTextRunnable(pinInput, 1));
            return;
        }
        // Input is disabled before the background save so that further typing cannot start another
        // attempt.
        pinInput.setEnabled(false);
        statusView.setText("Securing your wallet\u2026");
        statusView.setTextColor(WalletScreens.HOT);
        w.exec.execute(new CreateWalletTask(w, secret, secretKind, pin, dialog, onDone, pinInput, statusView));
    }
}
