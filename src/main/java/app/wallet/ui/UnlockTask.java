/*
 * Checks the PIN in the background. With unlock true it asks the vault to unlock with the PIN and
 * keeps the string that comes back; with false it calls restoreWallet and the string stays empty.
 * The outcome is posted to the main handler: success as a PinAcceptedRunnable carrying the sheet, the
 * callback and the string, a wrong PIN or a lockout as a RequestRunner in mode 3 or 4, and
 * anything else as the unlock error message.
 */
package app.wallet.ui;

import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;


// Checks the PIN in the background and reports the outcome on the main thread.
public final class UnlockTask implements Runnable {
    public final WalletScreens wallet;
    public final boolean unlock;
    public final String secret;
    public final SheetDialog dialog;
    public final ResultCallback onDone;
    public final EditText input;
    public final TextView statusView;

    public UnlockTask(WalletScreens wallet, boolean unlock, String secret, SheetDialog dialog, ResultCallback onDone, EditText input, TextView statusView) {
        this.wallet = wallet;
        this.unlock = unlock;
        this.secret = secret;
        this.dialog = dialog;
        this.onDone = onDone;
        this.input = input;
        this.statusView = statusView;
    }

    @Override
    public final void run() {
        final SheetDialog d = dialog;
        final ResultCallback done = onDone;
        final EditText i = input;
        final TextView status = statusView;
        final WalletScreens w = wallet;
        final Handler handler = w.mainHandler;
        String data = "";
        final boolean doUnlock = unlock;
        final String pin = secret;
        WalletVault store = w.store;
        Runnable runnable;
        try {
            if (doUnlock) {
                data = store.unlock(pin);
            } else {
                store.restoreWallet(pin);
            }
            handler.post(new PinAcceptedRunnable(d, done, data, 4));
            // The return skips the shared failure post at the end.
            return;
        } catch (WrongPinException wrong) {
            runnable = new RequestRunner(w, i, status, wrong, 3);
        } catch (LockedOutException locked) {
            runnable = new RequestRunner(w, i, status, locked, 4);
        } catch (Exception e) {
            runnable = new ErrorMessageRunnable(w, i, status, e, 0);
        }
        handler.post(runnable);
    }
}
