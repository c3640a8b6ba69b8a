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
    public final String pin;
    public final SheetDialog dialog;
    public final ResultCallback onDone;
    public final EditText input;
    public final TextView statusView;

    public UnlockTask(WalletScreens wallet, boolean unlock, String pin, SheetDialog dialog, ResultCallback onDone, EditText input, TextView statusView) {
        this.wallet = wallet;
        this.unlock = unlock;
        this.pin = pin;
        this.dialog = dialog;
        this.onDone = onDone;
        this.input = input;
        this.statusView = statusView;
    }

    @Override
    public final void run() {
        final SheetDialog d = dialog;
        final ResultCallback done = onDone;
        final EditText pinInput = input;
        final TextView status = statusView;
        final WalletScreens w = wallet;
        final Handler handler = w.mainHandler;
        String secret = "";
        final boolean doUnlock = unlock;
        final String enteredPin = pin;
        WalletVault store = w.store;
        Runnable runnable;
        try {
            if (doUnlock) {
                secret = store.unlock(enteredPin);
            } else {
                store.restoreWallet(enteredPin);
            }
            handler.post(new PinAcceptedRunnable(d, done, secret, 4));
            // The return skips the shared failure post at the end.
            return;
        } catch (WrongPinException wrong) {
            runnable = new RequestRunner(w, pinInput, status, wrong, 3);
        } catch (LockedOutException locked) {
            runnable = new RequestRunner(w, pinInput, status, locked, 4);
        } catch (Exception e) {
            runnable = new ErrorMessageRunnable(w, pinInput, status, e, 0);
        }
        handler.post(runnable);
    }
}
