/*
 * Runs the backup quiz step of wallet setup. Mode 0 closes the current sheet, splits the phrase on
 * single spaces, draws two different random positions and opens a new sheet asking for those two
 * words. Its Confirm button hands the words and positions to WordCheckClickListener, which decides
 * whether setup goes on. Any other mode closes the sheet and goes back to the phrase through
 * showRecoveryPhrase, passing the same completion and dismiss callbacks on, so the flow can move
 * back and forth between the two sheets.
 */
package app.wallet.ui;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.Random;

// The backup check: the user types two words picked at random from the recovery
// phrase. The other mode closes the check and shows the phrase again.
public final class BackupCheckClickListener implements View.OnClickListener {
    public final int mode;
    public final WalletScreens wallet;
    public final SheetDialog dialog;
    public final String mnemonic;
    public final ResultCallback onDone;
    public final Runnable onDismiss;

    public BackupCheckClickListener(WalletScreens wallet, SheetDialog dialog, String mnemonic, ResultCallback onDone, Runnable onDismiss, int mode) {
        this.mode = mode;
        this.wallet = wallet;
        this.dialog = dialog;
        this.mnemonic = mnemonic;
        this.onDone = onDone;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                final WalletScreens w = wallet;
                w.getClass();
                dialog.dismiss();
                final String[] words = mnemonic.split(" ");
                // SecureRandom keeps the chosen positions unpredictable.
                final Random random = new SecureRandom();
                final int first = random.nextInt(words.length);
                int second;
                // Draws again until the second position differs from the first, so two separate
                // words are asked for; for a 12-word phrase each draw falls in 0 to 11.
                do {
                    second = random.nextInt(words.length);
                } while (second == first);
                // Always ask about the word that comes EARLIER in the phrase first,
                // so the two questions read top to bottom.
                final int index1 = Math.min(first, second);
                final int index2 = Math.max(first, second);
                final SheetDialog sheet = new SheetDialog(w, "Check your backup", true);
                // The quiz sheet takes over the dismiss action, so closing it without confirming
                // runs the same handler as the sheet it replaced.
                sheet.onDismiss = onDismiss;
                // Positions are shown 1-based: indexes 0 and 4 appear as word #1 and word #5.
                sheet.addText(14.5f, WalletScreens.MUTED, "Type word #" + (index1 + 1) + " and word #" + (index2 + 1) + " from your list.");
                final EditText one = sheet.addInput(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, 12, "Word #" + (index1 + 1));
                final EditText two = sheet.addInput(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, 12, "Word #" + (index2 + 1));
                final TextView message = sheet.addHiddenLabel();
                sheet.addPrimaryButton("Confirm", new WordCheckClickListener(w, one, words, index1, two, index2, sheet, mnemonic, onDone, onDismiss, message));
                // Mode 1 selects the default branch, which shows the phrase again.
                sheet.addSecondaryButton("Show the words again", new BackupCheckClickListener(w, sheet, mnemonic, onDone, onDismiss, 1));
                sheet.show();
                sheet.focusInput(one);
                break;
            }
            default: {
                final WalletScreens w = wallet;
                w.getClass();
                dialog.dismiss();
                w.showRecoveryPhrase(mnemonic, onDone, onDismiss);
                break;
            }
        }
    }
}
