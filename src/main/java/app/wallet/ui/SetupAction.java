/*
 * The two ways out of the first-run sheet: create a new wallet (mode 0: a 12-word phrase from 16
 * random bytes, shown for backup) or import one (mode 1: the import sheet for a phrase or key).
 */
package app.wallet.ui;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.security.SecureRandom;

import org.web3j.crypto.MnemonicUtils;

public final class SetupAction implements View.OnClickListener {
    public final int mode;
    public final WalletScreens wallet;
    public final SheetDialog dialog;
    public final ResultCallback onDone;
    public final Runnable onDismiss;

    public SetupAction(WalletScreens wallet, SheetDialog dialog, ResultCallback onDone, Runnable onDismiss, int mode) {
        this.mode = mode;
        this.wallet = wallet;
        this.dialog = dialog;
        this.onDone = onDone;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onClick(View v) {
        final WalletScreens w = wallet;
        // Dismissed, not cancelled, so the setup sheet's onDismiss stays with the next sheet.
        dialog.dismiss();
        switch (mode) {
            case 0: {
                // 16 random bytes of entropy give a 12-word phrase.
                byte[] entropy = new byte[16];
                new SecureRandom().nextBytes(entropy);
                w.showRecoveryPhrase(MnemonicUtils.generateMnemonic(entropy), onDone, onDismiss);
                break;
            }
            default: {
                final SheetDialog sheet = new SheetDialog(w, "Import a wallet", true);
                sheet.onDismiss = onDismiss;
                sheet.addText(14.5f, WalletScreens.MUTED, "Enter your 12 to 24 word recovery phrase, or a private key.");
                EditText input = sheet.addInput(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, 0, "Recovery phrase");
                input.setMinLines(3);
                TextView error = sheet.addHiddenLabel();
                sheet.addPrimaryButton("Import", new ImportClickListener(w, input, sheet, onDone, onDismiss, error));
                sheet.addSecondaryButton("Cancel", new DialogClickListener(sheet, 7));
                sheet.show();
                sheet.focusInput(input);
                break;
            }
        }
    }
}
