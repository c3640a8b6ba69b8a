/*
 * Closes the current sheet and opens a PIN prompt titled for either the private key or the
 * recovery phrase; on success SecretRevealCallback shows the secret.
 */
package app.wallet.ui;

import android.view.View;

// Asks for the PIN before the private key or the recovery phrase is shown.
public final class RevealSecretClickListener implements View.OnClickListener {
    public final WalletScreens wallet;
    public final SheetDialog dialog;
    public final boolean isPrivateKey;

    public RevealSecretClickListener(WalletScreens wallet, SheetDialog dialog, boolean isPrivateKey) {
        this.wallet = wallet;
        this.dialog = dialog;
        this.isPrivateKey = isPrivateKey;
    }

    @Override
    public final void onClick(View v) {
        final WalletScreens w = wallet;
        w.getClass();
        // The menu sheet is dismissed before the prompt opens, so only one sheet is on screen.
        dialog.dismiss();
        w.showPinPrompt(isPrivateKey ? "Show private key" : "Show recovery phrase", "Enter your PIN. Make sure nobody can see your screen.", true, new SecretRevealCallback(w, isPrivateKey), new IdleTask(1));
    }
}
