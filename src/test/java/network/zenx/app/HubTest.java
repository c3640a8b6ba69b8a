/*
 * Tests MainActivity as the WebView shell around the web hub. It covers the start URL and
 * registered bridges, deep links and navigation limited to allowed HTTPS hosts, full-screen mode
 * on game pages, back-key handling through page hooks, the return to the hub after a long absence,
 * the offline view, the interstitial frequency cap and the session-token check on the native
 * bridge. Each test builds the activity through start(), which turns on simulated page-load
 * callbacks, and pageLoaded then loads a URL and idles the looper. The stub ad server and the
 * cleared feed cache keep ad behaviour the same in every test.
 */
package network.zenx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import app.hub.NativeBridge;
import app.wallet.ui.WalletJsBridge;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import network.zenx.ads.ZenxAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HubTest {
  /**
   * HUB is the default start page and the target of every reset to the hub. TANKS is a game page.
   */
  static final String HUB = "https://gamehub.example/hub/";
  static final String TANKS = "https://gamehub.example/arena/tanks";

  ActivityController<MainActivity> controller;
  MainActivity activity;

  @Before
  public void startServers() {
    stubs.AdServer.install();
    ZenxAds.cachedFeed = null;
  }

  MainActivity start(Intent intent) {
    controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    activity = controller.get();
    // From here on each load completes with the client callbacks, as the WebView does.
    shadowOf(activity.webView).performSuccessfulPageLoadClientCallbacks();
    return activity;
  }

  ShadowWebView web() { return shadowOf(activity.webView); }

  void pageLoaded(String url) {
    activity.webView.loadUrl(url);
    idle();
  }

  /**
   * Runs the main-looper tasks that are due now, without moving the clock forward.
   */
  static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 200 rounds of 50 ms, about 10 seconds.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    assertTrue("condition not met in time", condition.getAsBoolean());
  }

  /**
   * A main-frame GET with a user gesture, so shouldOverrideUrlLoading can be called directly with
   * any URL.
   */
  static WebResourceRequest mainFrame(String url) {
    return new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse(url); }
      public boolean isForMainFrame() { return true; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return true; }
      public String getMethod() { return "GET"; }
      public Map<String, String> getRequestHeaders() { return Map.of(); }
    };
  }

  /**
   * Depth-first search for a button whose text matches exactly, or null when there is none.
   */
  static Button findButton(View v, String text) {
    if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        Button b = findButton(((ViewGroup) v).getChildAt(i), text);
        if (b != null) return b;
      }
    }
    return null;
  }

  @Test
  public void startLoadsHubFillsBannerAndRegistersBridges() throws Exception {
    start(new Intent(Intent.ACTION_MAIN));
    assertEquals(HUB, activity.webView.getUrl());
    // This checks the orientation declared for the activity, not the one requested at runtime.
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT,
        activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
    assertTrue(web().getJavascriptInterface("ZENXNative") instanceof NativeBridge);
    assertTrue(web().getJavascriptInterface("ZENXWallet") instanceof WalletJsBridge);
    // The 32-character session id is the token that native bridge calls must carry.
    assertEquals(32, activity.sessionId.length());
    waitFor(() -> activity.bannerView.getChildCount() > 0 && activity.bannerView.getVisibility() == View.VISIBLE);
    View creative = activity.bannerView.getChildAt(0);
    assertTrue(creative instanceof ImageView);
    String description = String.valueOf(creative.getContentDescription());
    // Either creative may appear, since the item is picked by weighted chance.
    assertTrue(description, description.equals("Tanks banner") || description.equals("Ludo banner"));
  }

  @Test
  public void deepLinksOpenOnlyAllowedHttpsHosts() {
    // A www subdomain and a query string are kept as given.
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gamehub.example/arena/ludo?room=7")));
    assertEquals("https://www.gamehub.example/arena/ludo?room=7", activity.webView.getUrl());
    activity.finish();
    // A host outside the allowed set, a custom scheme and plain http each fall back to the hub.
    // finish() ends each activity before the next start.
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://evil.example/hub/")));
    assertEquals(HUB, activity.webView.getUrl());
    activity.finish();
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("zenx://open/arena/tanks")));
    assertEquals(HUB, activity.webView.getUrl());
    activity.finish();
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://gamehub.example/arena/tanks")));
    assertEquals(HUB, activity.webView.getUrl());

    // While running: an allowed link loads, others leave the current page.
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(TANKS)));
    assertEquals(TANKS, activity.webView.getUrl());
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://evil.example/x")));
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("zenx://hub")));
    assertEquals(TANKS, activity.webView.getUrl());
  }

  @Test
  public void navigationPolicyKeepsAllowedHostsAndHandsOthersOut() {
    start(new Intent(Intent.ACTION_MAIN));
    WebViewClient client = web().getWebViewClient();
    // A false return lets the WebView load an allowed host itself, with no intent started.
    assertFalse(client.shouldOverrideUrlLoading(activity.webView, mainFrame("https://gamehub.example/arena/bomber")));
    assertNull(shadowOf(activity).getNextStartedActivity());

    // Any other HTTPS host is handled by the app, which passes it on as an ACTION_VIEW intent.
    assertTrue(client.shouldOverrideUrlLoading(activity.webView, mainFrame("https://partner.example/page")));
    Intent external = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, external.getAction());
    assertEquals("https://partner.example/page", external.getDataString());

    // These schemes are swallowed: the method returns true, but nothing loads and no activity
    // starts.
    for (String swallowed : new String[] {"javascript:alert(1)", "file:///sdcard/x", "data:text/html,x", "zenx://x"}) {
      assertTrue(swallowed, client.shouldOverrideUrlLoading(activity.webView, mainFrame(swallowed)));
      assertNull(swallowed, shadowOf(activity).getNextStartedActivity());
    }

    // intent: links go out as browsable, without a forced component.
    assertTrue(client.shouldOverrideUrlLoading(activity.webView,
        mainFrame("intent://pay#Intent;scheme=wallet;component=com.other/.Steal;end")));
    Intent wallet = shadowOf(activity).getNextStartedActivity();
    assertTrue(wallet.hasCategory(Intent.CATEGORY_BROWSABLE));
    assertNull(wallet.getComponent());

    // No app for a wallet link: the wallet hint, and the page does not load it.
    shadowOf(activity.getApplication()).checkActivities(true);
    // A wc: link with no handler shows the install-a-wallet hint.
    assertTrue(client.shouldOverrideUrlLoading(activity.webView, mainFrame("wc:abc@2?relay-protocol=irn")));
    assertEquals("Install a wallet app such as MetaMask or Trust Wallet first.", ShadowToast.getTextOfLatestToast());
    // The fallback URL here is plain http, so it is not loaded, and the not-installed message
    // appears instead.
    assertTrue(client.shouldOverrideUrlLoading(activity.webView,
        mainFrame("intent://pay#Intent;scheme=wallet;S.browser_fallback_url=http%3A%2F%2Fplain.example;end")));
    assertEquals("That wallet app isn't installed.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void gamePageTurnsFullscreenOnAndTheHubTurnsItOff() {
    start(new Intent(Intent.ACTION_MAIN));
    // A path under the tanks game counts as a game page. It turns on full screen, hides the
    // banner, frees the orientation and keeps the screen on.
    pageLoaded("https://gamehub.example/arena/tanks/room2");
    assertTrue(activity.fullscreenMode);
    assertEquals(View.GONE, activity.bannerView.getVisibility());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_USER, activity.getRequestedOrientation());
    assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

    // "tanksx" only shares a prefix with the game path, so it is not a game page, and every
    // setting returns to normal.
    pageLoaded("https://gamehub.example/arena/tanksx");
    assertFalse(activity.fullscreenMode);
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, activity.getRequestedOrientation());
    assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    assertFalse(activity.bannerView.suppressed);
  }

  @Test
  public void backKeyAsksThePageOrGoesToTheHub() {
    start(new Intent(Intent.ACTION_MAIN));
    // Hub: the page's back hook decides; no answer closes the app.
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertTrue(web().getLastEvaluatedJavascript().contains("__zxHubBack"));
    web().getLastEvaluatedJavascriptCallback().onReceiveValue("true");
    assertFalse(activity.isFinishing());

    // Another page on the hub's host: straight back to the hub.
    pageLoaded("https://gamehub.example/profile");
    // On another page of the hub's host, back loads the hub directly. hubReset stays set until the
    // looper idles, and the WebView history is cleared by then.
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertEquals(HUB, activity.webView.getUrl());
    assertTrue(activity.hubReset);
    idle();
    assertFalse(activity.hubReset);
    assertTrue(web().wasClearHistoryCalled());

    // Game page: the game's hook first; when it declines, the hub (not another host) loads.
    pageLoaded(TANKS);
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    // On a game page, the game's own hook is asked first. "false" means it declined, and the hub
    // loads.
    assertTrue(web().getLastEvaluatedJavascript().contains("__zxBack"));
    web().getLastEvaluatedJavascriptCallback().onReceiveValue("false");
    assertEquals(HUB, activity.webView.getUrl());

    // On the hub, a declined hub hook ends the activity.
    pageLoaded(HUB);
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    // On the hub, a declined hook finishes the activity.
    web().getLastEvaluatedJavascriptCallback().onReceiveValue("false");
    assertTrue(activity.isFinishing());
  }

  @Test
  public void longAwayResetsToTheHubHome() {
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://gamehub.example/profile")));
    controller.pause().stop();
    // Moving the stop time six minutes back makes the absence count as long, so resuming resets to
    // the hub and clears history.
    activity.lastStopTime -= 6 * 60 * 1000L;
    controller.restart().start().resume();
    assertEquals(HUB, activity.webView.getUrl());
    idle();
    assertTrue(web().wasClearHistoryCalled());

    // Short absence: nothing moves.
    pageLoaded("https://gamehub.example/profile");
    // A stop and resume with no time change leaves the page where it was.
    controller.pause().stop().restart().start().resume();
    assertEquals("https://gamehub.example/profile", activity.webView.getUrl());

    // Long absence on the hub: the page's own home hook runs instead of a reload.
    pageLoaded(HUB);
    controller.pause().stop();
    activity.lastStopTime -= 6 * 60 * 1000L;
    controller.restart().start().resume();
    // On the hub, the page's home hook is called instead, guarded so that nothing runs when the
    // page does not define it.
    assertEquals("window.__zxHubHome&&window.__zxHubHome()", web().getLastEvaluatedJavascript());
  }

  @Test
  public void offlineViewAndRetry() {
    // No network with internet at start (Robolectric's default): offline at once.
    start(new Intent(Intent.ACTION_MAIN));
    assertEquals(View.VISIBLE, activity.offlineView.getVisibility());
    activity.offlineView.setVisibility(View.GONE);
    // A failed main document shows it too; a failed subresource does not.
    WebViewClient client = web().getWebViewClient();
    WebResourceRequest image = new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse(HUB + "logo.png"); }
      public boolean isForMainFrame() { return false; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return false; }
      public String getMethod() { return "GET"; }
      public Map<String, String> getRequestHeaders() { return Map.of(); }
    };
    // A failed subresource leaves the offline view hidden. A failed main-frame load shows it.
    client.onReceivedError(activity.webView, image, null);
    assertEquals(View.GONE, activity.offlineView.getVisibility());
    client.onReceivedError(activity.webView, mainFrame(HUB), null);
    assertEquals(View.VISIBLE, activity.offlineView.getVisibility());
    // Retry hides the offline view and reloads the WebView exactly once.
    int reloads = web().getReloadInvocations();
    Button retry = activity.findViewById(R.id.retryButton);
    retry.performClick();
    assertEquals(View.GONE, activity.offlineView.getVisibility());
    assertEquals(reloads + 1, web().getReloadInvocations());
  }

  @Test
  public void interstitialOnGamePagesAtMostEveryTenMinutes() throws Exception {
    start(new Intent(Intent.ACTION_MAIN));
    pageLoaded(TANKS);
    // The first game page opens an interstitial after the feed loads.
    waitFor(() -> ShadowDialog.getLatestDialog() != null);
    Dialog ad = ShadowDialog.getLatestDialog();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertTrue(ad.isShowing());
    // The close button starts as "Close in 5" and is disabled until the countdown ends.
    Button close = findButton(ad.getWindow().getDecorView(), "Close in 5");
    assertFalse(close.isEnabled());
    // The countdown runs while the ad has the focus; then Close ends it.
    ad.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    assertEquals("Close", close.getText().toString());
    close.performClick();
    assertFalse(ad.isShowing());
    // Closing the finished ad sends an impression ping for the interstitial item.
    waitFor(() -> stubs.AdServer.impressions.containsKey("i-bomber/app-interstitial"));

    // Another game within ten minutes: no second ad.
    pageLoaded("https://gamehub.example/arena/ludo");
    idle();
    // The same dialog is still the latest, so the second game page opened no new ad. lastAppPath
    // still follows the newest page.
    assertTrue(ShadowDialog.getLatestDialog() == ad);
    assertEquals("/arena/ludo", activity.lastAppPath);
  }

  @Test
  public void hapticAndShareNeedTheSessionToken() {
    start(new Intent(Intent.ACTION_MAIN));
    NativeBridge bridge = (NativeBridge) web().getJavascriptInterface("ZENXNative");
    // version() needs no token, unlike haptic and share.
    assertEquals("2.2.5", bridge.version());
    android.os.Vibrator vibrator = ((android.os.VibratorManager) activity.getSystemService("vibrator_manager")).getDefaultVibrator();
    pageLoaded(TANKS);
    // Calls with a token other than activity.sessionId are ignored. The matching token makes the
    // device vibrate.
    bridge.haptic("wrong-token", "heavy");
    idle();
    assertFalse(shadowOf(vibrator).isVibrating());
    bridge.haptic(activity.sessionId, "fail");
    idle();
    assertTrue(shadowOf(vibrator).isVibrating());

    bridge.share("wrong-token", "0xabc");
    idle();
    assertNull(shadowOf(activity).getNextStartedActivity());
    bridge.share(activity.sessionId, "0xabc");
    idle();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    // A share with the right token opens a chooser that wraps a send intent carrying the given
    // text.
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("0xabc", send.getStringExtra(Intent.EXTRA_TEXT));
  }
}
