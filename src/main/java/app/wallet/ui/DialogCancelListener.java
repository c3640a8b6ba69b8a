/*
 * Cancel listener that runs the sheet's onDismiss at most once, using the sheet's dismissed flag
 * as a guard shared with any other code that sets it.
 */
package app.wallet.ui;

import android.content.DialogInterface;

// Runs the sheet's dismiss action once when the sheet is cancelled.
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final SheetDialog dialog;

    public DialogCancelListener(SheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface di) {
        final SheetDialog d = dialog;
        if (!d.dismissed) {
            // The flag is set before the action runs, so a repeated cancel cannot run the action a
            // second time.
            d.dismissed = true;
            if (d.onDismiss != null) d.onDismiss.run();
        }
    }
}
