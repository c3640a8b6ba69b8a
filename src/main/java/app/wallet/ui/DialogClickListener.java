/*
 * Closes a sheet when one of its buttons is clicked, choosing between dismiss and cancel by a mode
 * number fixed at construction.
 */
package app.wallet.ui;

import android.view.View;

// Sheet buttons that close their sheet, either by dismissing or by cancelling it.
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final SheetDialog dialog;

    public DialogClickListener(SheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0, 3 and 6 dismiss; every other value, including any value outside 0 to 7, falls
        // through to cancel.
        switch (mode) {
            case 0: dialog.dismiss(); break;
            case 1: dialog.cancel(); break;
            case 2: dialog.cancel(); break;
            case 3: dialog.dismiss(); break;
            case 4: dialog.cancel(); break;
            case 5: dialog.cancel(); break;
            case 6: dialog.dismiss(); break;
            case 7: dialog.cancel(); break;
            default: dialog.cancel(); break;
        }
    }
}
