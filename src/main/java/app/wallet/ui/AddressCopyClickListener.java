/*
 * Click handler whose target type depends on the mode: modes 0 and 1 cast it to WalletScreens and
 * copy the vault's address, while other modes cast it to the activity. The cast is unchecked, so
 * pairing a mode with the wrong kind of target throws ClassCastException on click.
 */
package app.wallet.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import network.zenx.app.MainActivity;

// Copies the wallet's address to the clipboard (modes 0 and 1), or hides the
// offline view and reloads the page.
public final class AddressCopyClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public AddressCopyClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 and 1 run identical code.
        switch (mode) {
            case 0: {
                final WalletScreens w = (WalletScreens) target;
                String address = w.store.getAddress();
                ClipboardManager clipboard = (ClipboardManager) w.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService may return null; the copy is then skipped, but the toast still
                // shows.
                if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("Kestrel address", address));
                w.toast("Address copied");
                break;
            }
            case 1: {
                final WalletScreens w = (WalletScreens) target;
                String address = w.store.getAddress();
                ClipboardManager clipboard = (ClipboardManager) w.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("Kestrel address", address));
                w.toast("Address copied");
                break;
            }
            default: {
                final MainActivity a = (MainActivity) target;
                // The offline view is hidden before the reload so that the reloaded page can show.
                a.offlineView.setVisibility(View.GONE);
                a.webView.reload();
                break;
            }
        }
    }
}
