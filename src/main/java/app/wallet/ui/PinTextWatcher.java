/*
 * Watches a PIN field and calls the callback with the text each time its length becomes exactly
 * six; the other two TextWatcher methods do nothing.
 */
package app.wallet.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Hands the PIN on as soon as six digits have been typed.
public final class PinTextWatcher implements TextWatcher {
    public final ResultCallback onComplete;

    public PinTextWatcher(ResultCallback onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        // The length must equal six exactly: a seventh digit does not fire it, and deleting back
        // down to six fires it again.
        if (editable.length() == 6) {
            onComplete.onResult(editable.toString());
        }
    }
}
