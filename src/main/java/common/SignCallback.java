/*
 * Posted on the main thread once a PIN check succeeded: closes the PIN sheet without cancelling
 * it (so its onDismiss does not run), then hands the result (the secret, or "" after an unlock)
 * to the callback.
 */
package common;

import app.wallet.ui.ResultCallback;
import app.wallet.ui.SheetDialog;

public final class SignCallback implements Runnable {
    public final int kind;
    public final SheetDialog sheet;
    public final ResultCallback callback;
    public final String data;

    public SignCallback(SheetDialog sheet, ResultCallback callback, String data, int kind) {
        this.kind = kind;
        this.sheet = sheet;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        sheet.dismiss();
        callback.onResult(data);
    }
}
