/*
 * Chains back-navigation decisions: a non-zero-mode handler either reloads the hub or evaluates
 * the hub's back hook and passes that answer to a new mode-0 handler, which ends the activity when
 * the hook returned nothing truthy.
 */
package app.hub;

import android.webkit.ValueCallback;

import network.zenx.app.MainActivity;

/**
 * Consumes a JS yes/no answer. Mode 0 closes the activity unless the page answered "true". Any other
 * mode, on a non-"true" answer, reloads the hub from a non-hub page, or asks the hub page itself to go
 * back and then handles that answer in mode 0.
 */
public final class JsResultHandler implements ValueCallback<String> {
    public final MainActivity activity;
    public final int mode;

    public JsResultHandler(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onReceiveValue(String value) {
        switch (mode) {
            case 0:
                // Any result other than the exact string "true", including null, counts as a no.
                if (!"true".equals(value)) activity.finish();
                return;
            default:
                if (!"true".equals(value)) {
                    if (!activity.isOnHub()) {
                        // Set before the load so onPageFinished clears history once the hub
                        // arrives, leaving it as the only entry.
                        activity.hubReset = true;
                        activity.webView.loadUrl("https://gamehub.example/hub/");
                    } else {
                        // The script coerces the hook's return to a boolean and yields false if
                        // the hook is absent or throws, so the mode-0 handler gets "true" or
                        // "false".
                        activity.webView.evaluateJavascript(
                                "(function(){try{return !!(window.__zxHubBack&&window.__zxHubBack());}catch(e){return false;}})()",
                                new JsResultHandler(activity, 0));
                    }
                }
                return;
        }
    }
}
