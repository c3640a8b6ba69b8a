/*
 * Decides, for each main-frame navigation, whether the WebView keeps it, an external app receives
 * it, or it is dropped. Page lifecycle callbacks drive the activity's progress bar, offline view
 * and fullscreen state from the current URL. On allowed hosts the wallet shim is injected at
 * commit and again at finish, and the session id is published for NativeBridge. On app URLs,
 * onPageFinished also tracks the last path in activity.lastAppPath and keeps a timestamp in prefs
 * to space out interstitials.
 */
package app.hub;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import network.zenx.ads.ZenxAds;
import network.zenx.app.MainActivity;

/**
 * Keeps allowed hosts inside the WebView and hands every other main-frame link to an external app;
 * injects the wallet shim and session token into allowed pages and throttles interstitials.
 */
public final class HubWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public HubWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Subframe and iframe loads always stay in the WebView; only top-level navigation is
        // filtered.
        if (!request.isForMainFrame()) return false;
        Uri uri = request.getUrl();
        if (MainActivity.isAllowedHost(uri)) return false;
        // A null scheme becomes "" so the comparisons below cannot throw, and that case falls
        // through to the generic ACTION_VIEW at the end.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        try {
            if ("intent".equals(scheme)) {
                Intent wallet = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                // BROWSABLE limits matches to activities that accept links from a browser, and
                // clearing component and selector stops the page from naming an exact target.
                wallet.addCategory(Intent.CATEGORY_BROWSABLE);
                wallet.setComponent(null);
                wallet.setSelector(null);
                try {
                    activity.startActivity(wallet);
                } catch (ActivityNotFoundException notInstalled) {
                    String fallback = wallet.getStringExtra("browser_fallback_url");
                    // The fallback is opened only when it is an https URL; anything else just
                    // shows a toast.
                    if (fallback != null && fallback.startsWith("https://")) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallback)));
                    } else {
                        Toast.makeText(activity, "That wallet app isn't installed.", Toast.LENGTH_SHORT).show();
                    }
                }
                // An intent: link is always consumed, whether it launched, fell back or failed.
                return true;
            }
            if ("http".equals(scheme) || "https".equals(scheme)) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }
            // These schemes are swallowed silently: neither loaded in the WebView nor handed to
            // another app.
            if ("javascript".equals(scheme) || "file".equals(scheme) || "content".equals(scheme)
                    || "data".equals(scheme) || "zenx".equals(scheme)) {
                return true;
            }
            // Any other scheme, for example wc:, is offered to whatever app registers it; failure
            // lands in the catch below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            // Only the wc scheme gets the wallet-specific hint; every other unhandled scheme gets
            // the generic message.
            String message = "wc".equals(scheme)
                    ? "Install a wallet app such as MetaMask or Trust Wallet first."
                    : "No app on this phone can open that link.";
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            // Both catch paths return true, so a failed launch never falls back to loading the URL
            // in the WebView.
            return true;
        } catch (Exception e) {
            Toast.makeText(activity, "That link can't be opened.", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
        // Fullscreen is recomputed at start, on history updates and at finish, so in-page route
        // changes that never fire a new page load still toggle it.
        MainActivity.setFullscreen(activity, MainActivity.isAllowedAppUri(Uri.parse(url)));
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        MainActivity.setFullscreen(activity, MainActivity.isAllowedAppUri(Uri.parse(url)));
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (MainActivity.isAllowedHost(Uri.parse(url))) {
            // The __zxWallet guard stops a second evaluation of the shim when onPageFinished runs
            // the same script after this commit.
            view.evaluateJavascript(
                    "(function(){try{if(window.ZENXWallet&&!window.__zxWallet)(0,eval)(window.ZENXWallet.shim());}catch(e){}})();", null);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        // Flushing writes the cookie store to disk after each page, so a session survives the
        // process being killed.
        CookieManager.getInstance().flush();
        // hubReset comes from JsResultHandler; clearing history here removes the pages visited
        // before the hub reload.
        if (activity.hubReset) {
            activity.hubReset = false;
            view.clearHistory();
        }
        Uri uri = Uri.parse(url);
        if (MainActivity.isAllowedHost(uri)) {
            view.evaluateJavascript(
                    "(function(){try{if(window.ZENXWallet&&!window.__zxWallet)(0,eval)(window.ZENXWallet.shim());}catch(e){}})();", null);
            // Publishes sessionId as window.__zxToken, the value NativeBridge.haptic and share
            // compare against, then fires zenx-native so the page can pick it up.
            view.evaluateJavascript("window.__zxToken='" + activity.sessionId + "';"
                    + "window.dispatchEvent(new Event('zenx-native'));", null);
        }
        MainActivity.setFullscreen(activity, MainActivity.isAllowedAppUri(uri));
        String path = "";
        if (uri != null && MainActivity.isAllowedAppUri(uri)) {
            if (uri.getPath() != null) path = uri.getPath();
            // at most one interstitial per ten minutes, only when the app path changes
            if (!path.equals(activity.lastAppPath)) {
                // lastAppPath is updated even when the ad is throttled, so revisiting the same path
                // later does not retry.
                activity.lastAppPath = path;
                long lastInterstitial = activity.prefs.getLong("lastInterstitial", 0);
                long now = System.currentTimeMillis();
                // Example: last shown at 1,000,000 ms; at 1,500,000 the gap is 500,000, so no ad;
                // at 1,600,000 the gap reaches 600,000 and one is shown. With no stored value the
                // default 0 lets the first one through.
                if (now - lastInterstitial >= 600_000L) {
                    activity.prefs.edit().putLong("lastInterstitial", now).apply();
                    ZenxAds.showInterstitial(activity, "app-interstitial", 5, new InterstitialCallback(activity));
                }
            }
        } else {
            // Leaving the app pages resets the path, so coming back to the same path counts as a
            // change again.
            activity.lastAppPath = "";
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors on subresources are ignored; only a failed main document swaps in the offline
        // view.
        if (request.isForMainFrame()) {
            activity.progressBar.setVisibility(View.GONE);
            activity.offlineView.setVisibility(View.VISIBLE);
        }
    }
}
