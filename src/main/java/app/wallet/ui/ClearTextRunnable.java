/*
 * Empties an EditText when run and is meant to be posted, so the clear happens outside the current
 * text callback; every mode value does the same.
 */
package app.wallet.ui;

import android.widget.EditText;

public final class ClearTextRunnable implements Runnable {
    public final int mode;
    public final EditText input;

    public ClearTextRunnable(EditText input, int mode) {
        this.mode = mode;
        this.input = input;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: input.setText(""); break;
            case 1: input.setText(""); break;
        }
    }
}
