/*
 * Handles three wallet actions, chosen by mode. Mode 0 removes the wallet: it drops the in-memory
 * credentials, wipes the stored preferences except the chain id, and deletes the key entry from
 * the Android keystore, all while holding the vault's lock. Mode 1 only drops the credentials,
 * which locks the wallet without deleting anything. Any other mode opens a confirmation sheet
 * whose Remove button is itself a mode 0 listener and is enabled only once the checkbox is ticked.
 */
package app.wallet.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import java.security.KeyStore;

// Removing the wallet from the phone, locking it, and the confirmation sheet
// shown before removal.
public final class WalletActionClickListener implements View.OnClickListener {
    public final int mode;
    public final WalletScreens wallet;
    public final SheetDialog dialog;
    public final Runnable onDone;

    public WalletActionClickListener(WalletScreens wallet, SheetDialog dialog, Runnable onDone, int mode) {
        this.mode = mode;
        this.wallet = wallet;
        this.dialog = dialog;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                final WalletScreens w = wallet;
                final SheetDialog d = dialog;
                final Runnable done = onDone;
                w.getClass();
                d.dismiss();
                WalletVault store = w.store;
                // Holding the vault's lock keeps other code that synchronizes on it from seeing
                // the credentials or prefs half cleared.
                synchronized (store) {
                    store.credentials = null;
                    // The chain id is read before clear() and written back in the same edit, so
                    // the selected network survives removal; apply() saves in the background.
                    long chainId = store.getChainId();
                    ((SharedPreferences) store.prefs).edit().clear().putLong("chainId", chainId).apply();
                    // Keystore failures are ignored, so the toast and the done callback still run
                    // even when the key entry could not be deleted.
                    try {
                        KeyStore keystore = KeyStore.getInstance("AndroidKeyStore");
                        // load(null) must be called before the Android keystore can be read or
                        // changed.
                        keystore.load(null);
                        keystore.deleteEntry("zenx_wallet_v1");
                    } catch (Exception ignored) {
                    }
                }
                w.toast("Wallet removed from this phone");
                done.run();
                break;
            }
            case 1: {
                final WalletScreens w = wallet;
                w.getClass();
                dialog.dismiss();
                WalletVault store = w.store;
                synchronized (store) { store.credentials = null; }
                // Here the callback runs before the toast, the reverse of the order in mode 0.
                onDone.run();
                w.toast("Kestrel Wallet locked");
                break;
            }
            default: {
                final WalletScreens w = wallet;
                w.getClass();
                dialog.dismiss();
                final SheetDialog danger = new SheetDialog(w, "Remove Kestrel Wallet?", false);
                danger.addText(14.5f, WalletScreens.MUTED, "This deletes the wallet from this phone. Your funds stay on the blockchain, but you can only get them back with your recovery phrase. Without it, they are gone for good.");
                final CheckBox box = new CheckBox(w.activity);
                box.setText("I have my recovery phrase written down");
                box.setTextColor(WalletScreens.TEXT);
                box.setTextSize(14.0f);
                danger.content.addView(box);
                final Button remove = danger.addButton("Remove wallet", new WalletActionClickListener(w, danger, onDone, 0), false, WalletScreens.DANGER);
                // The button starts disabled and dimmed; EnableOnCheckListener changes both as the
                // box is toggled.
                remove.setEnabled(false);
                remove.setAlpha(0.45f);
                box.setOnCheckedChangeListener(new EnableOnCheckListener(remove, 1));
                danger.addSecondaryButton("Keep it", new DialogClickListener(danger, 3));
                danger.show();
                break;
            }
        }
    }
}
