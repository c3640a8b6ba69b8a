/*
 * Calls arrive on a WebView background thread, so each accepted request is handed to
 * activity.handler as a FeedbackTask instead of touching the UI here.
 */
package app.hub;

import android.os.SystemClock;
import android.webkit.JavascriptInterface;

import network.zenx.app.MainActivity;

/**
 * JavaScript interface exposed to the page. Haptic and share calls must carry the session token;
 * haptics only run in fullscreen mode and are limited to 12 per second.
 */
public final class NativeBridge {
    public final MainActivity activity;
    /**
     * windowStart and hapticCount make a fixed one-second window that resets once more than 1000
     * ms have passed since it opened.
     */
    public long windowStart;
    public int hapticCount;

    public NativeBridge(MainActivity activity) {
        this.activity = activity;
        windowStart = 0L;
        hapticCount = 0;
    }

    @JavascriptInterface
    public String version() {
        return "2.2.5";
    }

    @JavascriptInterface
    public void haptic(String token, String type) {
        if (token == null || !token.equals(activity.sessionId) || !activity.fullscreenMode) return;
        long now = SystemClock.uptimeMillis();
        if (now - windowStart > 1000) { windowStart = now; hapticCount = 0; }
        // The counter keeps rising past 12, so the 13th and every later call in the same window is
        // dropped until the window resets.
        if (++hapticCount > 12) return;
        activity.handler.post(new FeedbackTask(this, type, 0));
    }

    @JavascriptInterface
    public void share(String token, String text) {
        if (token == null || !token.equals(activity.sessionId)) return;
        // Null text and text over 500 characters are rejected before anything reaches the share
        // sheet.
        if (text == null || text.length() > 500) return;
        activity.handler.post(new FeedbackTask(this, text, 1));
    }
}
