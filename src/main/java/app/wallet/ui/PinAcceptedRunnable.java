/*
 * Posted on the main thread once a PIN check succeeded: closes the PIN sheet without cancelling
 * it (so its onDismiss does not run), then hands the result (the secret, or "" after an unlock)
 * to the callback.
 */
package app.wallet.ui;

public final class PinAcceptedRunnable implements Runnable {
    public final int kind;
    public final SheetDialog sheet;
    public final ResultCallback callback;
    public final String data;

    public PinAcceptedRunnable(SheetDialog sheet, ResultCallback callback, String data, int kind) {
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
