/*
 * Handed to ZenxAds.showInterstitial by HubWebViewClient.onPageFinished, it ignores the result
 * value and acts only on the activity.
 */
package app.hub;

import network.zenx.ads.ZenxAds;
import network.zenx.app.MainActivity;

/**
 * Reapplies the system UI once the interstitial reports its result, if fullscreen mode is on.
 */
public final class InterstitialCallback implements ZenxAds.Callback {
    public final MainActivity activity;

    public InterstitialCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object value) {
        // The fullscreen flag is read when the ad reports back, not when it was requested.
        if (activity.fullscreenMode) activity.applySystemUi();
    }
}
