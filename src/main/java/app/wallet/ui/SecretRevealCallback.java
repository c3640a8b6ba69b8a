/*
 * Called with the secret once the PIN check succeeds; it builds a new sheet with a warning, the
 * secret in monospace text and a Done button that dismisses the sheet.
 */
package app.wallet.ui;

import android.widget.TextView;

// Shows the private key or the recovery phrase once the PIN was accepted.
public final class SecretRevealCallback implements ResultCallback {
    public final WalletScreens wallet;
    public final boolean isPrivateKey;

    public SecretRevealCallback(WalletScreens wallet, boolean isPrivateKey) {
        this.wallet = wallet;
        this.isPrivateKey = isPrivateKey;
    }

    @Override
    public final void onResult(Object result) {
        final String secret = (String) result;
        final WalletScreens w = wallet;
        w.getClass();
        final SheetDialog sheet = new SheetDialog(w, isPrivateKey ? "Your private key" : "Your recovery phrase", true);
        sheet.addText(14f, WalletScreens.DANGER, "Never share this. Anyone who has it controls your wallet.");
        // A private key is shown with 0x in front, while a recovery phrase is shown exactly as it
        // was passed in.
        TextView secretView = sheet.addMonoText(isPrivateKey ? "0x" + secret : secret);
        secretView.setTextSize(16f);
        sheet.addPrimaryButton("Done", new DialogClickListener(sheet, 6));
        sheet.show();
    }
}
