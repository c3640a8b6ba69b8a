/*
 * Forwards WebView progress values, 0 to 100, straight to the bar; HubWebViewClient shows that bar
 * on page start and hides it on finish or on a main-frame error.
 */
package app.hub;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import network.zenx.app.MainActivity;

/** Mirrors page load progress in the activity's progress bar. */
public final class HubChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public HubChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }
}
