/*
 * Confirm handler for the backup quiz. It normalizes each typed word with
 * WalletVault.normalizeSecret and compares it to the phrase word at the stored 0-based index. Only
 * when both match does it close the quiz and open the new-PIN sheet with type mnemonic; otherwise
 * it shows an error and leaves the sheet open for another try.
 */
package app.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

// Confirms the two typed words against the phrase before a PIN is chosen.
public final class WordCheckClickListener implements View.OnClickListener {
    public final WalletScreens wallet;
    public final EditText wordInput;
    public final String[] words;
    public final int index1;
    public final EditText wordInput2;
    public final int index2;
    public final SheetDialog dialog;
    public final String secret;
    public final ResultCallback onDone;
    public final Runnable onDismiss;
    public final TextView errorView;

    public WordCheckClickListener(WalletScreens wallet, EditText wordInput, String[] words, int index1, EditText wordInput2, int index2, SheetDialog dialog, String secret, ResultCallback onDone, Runnable onDismiss, TextView errorView) {
        this.wallet = wallet;
        this.wordInput = wordInput;
        this.words = words;
        this.index1 = index1;
        this.wordInput2 = wordInput2;
        this.index2 = index2;
        this.dialog = dialog;
        this.secret = secret;
        this.onDone = onDone;
        this.onDismiss = onDismiss;
        this.errorView = errorView;
    }

    @Override
    public final void onClick(View v) {
        final WalletScreens w = wallet;
        w.getClass();
        String typed1 = WalletVault.normalizeSecret(wordInput.getText().toString());
        // The && short-circuits, so the second input is only normalized once the first word
        // matches; the words come from splitting the phrase on spaces, so index 4 is the fifth
        // word.
        if (typed1.equals(words[index1]) && WalletVault.normalizeSecret(wordInput2.getText().toString()).equals(words[index2])) {
            dialog.dismiss();
            w.showSetPin(secret, "mnemonic", onDone, onDismiss);
        } else {
            WalletScreens.showError(errorView, "Those words don't match. Check your list and try again.");
        }
    }
}
