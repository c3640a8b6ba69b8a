/*
 * Import button handler. The typed text counts as a recovery phrase if it has 12, 15, 18, 21 or 24
 * words and passes the library's mnemonic check, or else as a private key if it is 64 hex digits
 * with an optional 0x. Either way the sheet closes and the new-PIN sheet opens with the secret and
 * its type; if neither fits, an error is shown and the sheet stays open.
 */
package app.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.web3j.crypto.MnemonicUtils;

// Accepts either a valid recovery phrase or a 64-digit hex private key.
public final class ImportClickListener implements View.OnClickListener {
    public final WalletScreens wallet;
    public final EditText input;
    public final SheetDialog dialog;
    public final ResultCallback onDone;
    public final Runnable onDismiss;
    public final TextView errorView;

    public ImportClickListener(WalletScreens wallet, EditText input, SheetDialog dialog, ResultCallback onDone, Runnable onDismiss, TextView errorView) {
        this.wallet = wallet;
        this.input = input;
        this.dialog = dialog;
        this.onDone = onDone;
        this.onDismiss = onDismiss;
        this.errorView = errorView;
    }

    @Override
    public final void onClick(View v) {
        final WalletScreens w = wallet;
        w.getClass();
        final String typed = input.getText().toString();
        final String trimmed = WalletVault.normalizeSecret(typed);
        final String secret;
        final String type;
        // Empty text counts as zero words, because splitting an empty string returns one empty
        // element.
        final int words = trimmed.isEmpty() ? 0 : trimmed.split(" ").length;
        final SheetDialog d = dialog;
        final ResultCallback done = onDone;
        final Runnable dismiss = onDismiss;
        if ((words == 12 || words == 15 || words == 18 || words == 21 || words == 24) && MnemonicUtils.validateMnemonic(trimmed)) {
            d.dismiss();
            secret = WalletVault.normalizeSecret(typed);
            type = "mnemonic";
        } else if (WalletVault.normalizeSecret(typed).replaceFirst("^0x", "").matches("[0-9a-f]{64}")) {
            d.dismiss();
            secret = typed;
            type = "key";
        } else {
            WalletScreens.showError(errorView, "That isn't a valid recovery phrase. Check the spelling and the order of the words.");
            return;
        }
        w.showSetPin(secret, type, done, dismiss);
    }
}
