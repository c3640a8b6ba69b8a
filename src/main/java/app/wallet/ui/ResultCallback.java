/*
 * One-method callback; implementations cast the Object to the type they expect, such as String.
 */
package app.wallet.ui;

// Receives a value passed back from a sheet, such as an entered PIN.
public interface ResultCallback {
    void onResult(Object result);
}
