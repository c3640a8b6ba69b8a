/*
 * Click handler that closes one sheet and then runs a follow-up action on the same thread.
 */
package app.wallet.ui;

import android.view.View;

// Closes one sheet, then immediately runs an action.
public final class DismissAndRunListener implements View.OnClickListener {
    public final SheetDialog dialog;
    public final Runnable action;

    public DismissAndRunListener(SheetDialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // The sheet is dismissed first, so the action always runs after the sheet is gone.
        dialog.dismiss();
        action.run();
    }
}
