/*
 * Hosts the game hub in a WebView and manages what surrounds it: an ad banner, JavaScript bridges,
 * full-screen mode and lifecycle handling. onCreate configures settings, bridges and clients, then
 * either restores saved WebView state or loads a deep link or the hub home. The fullscreenMode
 * flag, changed through setFullscreen, drives the system bars, orientation, banner suppression,
 * display mode and back-key handling. onStop records lastStopTime, which onResume compares with
 * HOME_RESET_MS to send a user who was away a long time back to the hub home. onPause schedules
 * pauseTask, and onResume cancels it.
 */
package network.zenx.app;

import util.ActivityTask;
import util.InsetsHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import app.hub.HubChromeClient;
import app.hub.HubWebViewClient;
import app.hub.InterstitialCallback;
import app.hub.JsResultHandler;
import app.hub.NativeBridge;

import app.wallet.ui.AddressCopyClickListener;
import app.wallet.ui.WalletJsBridge;
import app.wallet.ui.WalletVault;

import java.security.SecureRandom;

import network.zenx.ads.ZenxAds;
import network.zenx.ads.ZenxBannerView;

public class MainActivity extends Activity {

  public WebView webView;
  public ProgressBar progressBar;
  public View offlineView;
  public SharedPreferences prefs;
  public String lastAppPath = "";
  public boolean fullscreenMode = false;            // immersive full-screen mode active
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final ActivityTask pauseTask = new ActivityTask(this, 5);  // posted with a delay in onPause, cancelled in onResume

  // WebView allowlist: hosts, and section paths matched exactly or as a parent path.
  public static final String[] allowedHosts = {"gamehub.example", "www.gamehub.example", "wallet.example"};
  /**
   * A prefix counts only as the whole path or when followed by a slash: "/arena/tanks" and
   * "/arena/tanks/room2" match, "/arena/tanksx" does not.
   */
  public static final String[] allowedPaths = {"/arena/tanks", "/arena/bomber", "/arena/ludo", "/game"};

  /**
   * Accepts only https URIs whose host equals an allowlisted host, ignoring case; a null URI,
   * another scheme or a missing host gives false. The path is not checked here.
   */
  public static boolean isAllowedHost(Uri uri) {
    if (uri == null || !"https".equals(uri.getScheme())) return false;
    for (String host : allowedHosts) {
      if (host.equalsIgnoreCase(uri.getHost())) return true;
    }
    return false;
  }

  public static boolean isAllowedAppUri(Uri uri) {
    // The host check runs first, so a path counts only on an allowed https host; a null path is
    // rejected.
    if (!isAllowedHost(uri) || uri.getPath() == null) return false;
    String path = uri.getPath();
    for (String prefix : allowedPaths) {
      if (path.equals(prefix) || path.startsWith(prefix + "/")) return true;
    }
    return false;
  }

  public String sessionId;
  public WalletJsBridge walletBridge;
  public ZenxBannerView bannerView;

  /** True when the WebView currently shows the Hub (including /hub/<section>). */
  public boolean isOnHub() {
    String url = webView.getUrl();
    if (url == null) return false;
    Uri uri = Uri.parse(url);
    // Also requires an allowed https host, so a /hub path on another host is false; before the
    // first page loads getUrl can be null, giving false.
    return isAllowedHost(uri) && uri.getPath() != null && uri.getPath().startsWith("/hub");
  }
  // Back to the Hub's home screen after more than this away.
  private static final long HOME_RESET_MS = 5 * 60 * 1000L;  // 5 min
  public boolean hubReset = false;        // set when the Hub is loaded on return or back
  public long lastStopTime = 0;           // when the app was last stopped (0 = not set)

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Make the status bar and navigation bar match the page background color.
    getWindow().setStatusBarColor(Color.parseColor("#0D0D0C"));
    getWindow().setNavigationBarColor(Color.parseColor("#0D0D0C"));
    setContentView(R.layout.activity_main);
    prefs = getSharedPreferences("zenx", MODE_PRIVATE);
    // Random per-launch session id as hex.
    byte[] sessionBytes = new byte[16]; new SecureRandom().nextBytes(sessionBytes);
    StringBuilder sb = new StringBuilder(); for (byte b : sessionBytes) sb.append(String.format("%02x", b));
    sessionId = sb.toString();

    ZenxAds.init(this, "https://gamehub.example/arena/ads");

    // Banner slot; suppressed while in fullscreen mode.
    bannerView = findViewById(R.id.bannerContainer);
    bannerView.load("app-banner");

    webView = findViewById(R.id.webView);
    offlineView = findViewById(R.id.offlineView);
    progressBar = findViewById(R.id.progressBar);
    Button retryBtn = findViewById(R.id.retryButton);
    retryBtn.setOnClickListener(new AddressCopyClickListener(this, 2));

    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setAllowFileAccess(false);
    settings.setAllowContentAccess(false);
    settings.setMediaPlaybackRequiresUserGesture(false);
    // Pages loaded over https cannot pull in plain http subresources.
    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    settings.setSupportMultipleWindows(false);
    settings.setTextZoom(100);

    // Mark requests as coming from the app.
    String ua = settings.getUserAgentString();
    settings.setUserAgentString(ua + " ZENXApp/2.2.5");

    CookieManager.getInstance().setAcceptCookie(true);
    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

    // Clear the WebView cache once whenever the stored cache version differs.
    SharedPreferences webPrefs = getSharedPreferences("zx_web", MODE_PRIVATE);
    // A fresh install reads the default 0, which differs, so the first launch clears the cache and
    // stores the value; later launches skip the clear until the compared constant changes.
    if (webPrefs.getInt("cacheFor", 0) != 17) {
      webView.clearCache(true);
      webPrefs.edit().putInt("cacheFor", 17).apply();
    }

    webView.setBackgroundColor(Color.parseColor("#0D0D0C"));
    webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    // Both interfaces are added before any page is loaded below, so the first page already sees
    // ZENXNative and ZENXWallet.
    webView.addJavascriptInterface(new NativeBridge(this), "ZENXNative");
    walletBridge = new WalletJsBridge(this, webView, new InterstitialCallback(this));
    webView.addJavascriptInterface(walletBridge, "ZENXWallet");

    webView.setWebViewClient(new HubWebViewClient(this));

    webView.setWebChromeClient(new HubChromeClient(this));

    // Incoming deep links; links with the app's own custom scheme are not loaded here.
    Uri data = (getIntent() != null) ? getIntent().getData() : null;
    // Links using the custom scheme are dropped, so startup falls through to the hub home.
    if (data != null && "zenx".equals(data.getScheme())) {
      data = null;
    }

    // Saved state wins over intent data, so a recreated activity does not reload a deep link.
    if (savedInstanceState != null) {
      // Restore WebView state instead of reloading.
      webView.restoreState(savedInstanceState);
    } else {
      // Only https links to an allowed host are loaded, with any path; anything else opens the hub
      // home.
      String entry = (data != null && isAllowedHost(data)) ? data.toString() : "https://gamehub.example/hub/";
      webView.loadUrl(entry);
    }

    // Initial offline handling.
    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    if (cm != null) {
      Network net = cm.getActiveNetwork();
      NetworkCapabilities caps = cm.getNetworkCapabilities(net);
      // Checked once at startup; with no active network, caps is null and the offline view is
      // shown. Nothing in this method hides it again.
      if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
        offlineView.setVisibility(View.VISIBLE);
      }
    }
  }

  public void applySystemUi() {
    Window win = getWindow();
    View decor = win.getDecorView();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // Let content draw behind the system bars in fullscreen; show/hide the system bars.
      win.setDecorFitsSystemWindows(!fullscreenMode);
      WindowInsetsController controller = win.getInsetsController();
      // Without a controller, nothing is applied on these versions.
      if (controller == null) return;
      if (fullscreenMode) {
        InsetsHelper.configureImmersive(controller);
        controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
      } else {
        controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
      }
    } else {
      @SuppressWarnings("deprecation")
      int flags = fullscreenMode
          ? (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
              | View.SYSTEM_UI_FLAG_FULLSCREEN
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
          : 0;
      // Outside fullscreen the flags are 0, which clears every previously set visibility flag.
      decor.setSystemUiVisibility(flags);
    }
  }

  /**
   * Enter or leave full-screen (immersive) mode: keep the screen on, change the
   * orientation, hide the banner, apply the system UI and pick the display mode.
   * Only applied when the value changes.
   */
  public static void setFullscreen(MainActivity activity, boolean on) {
    // Returning early on an unchanged value keeps repeated calls from re-adding flags or resetting
    // orientation.
    if (on == activity.fullscreenMode) return;
    activity.fullscreenMode = on;

    // Keep the screen on while fullscreen; release on exit.
    Window win = activity.getWindow();
    if (on) win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    else win.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // Free rotation in fullscreen; portrait otherwise.
    activity.setRequestedOrientation(on
        ? ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);

    // Hide/show the banner.
    activity.bannerView.setSuppressed(on);

    activity.applySystemUi();

    // In fullscreen pick the highest refresh rate at the current resolution.
    Display display = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? activity.getDisplay() : activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams lp = win.getAttributes();
    int modeId = 0; // 0 = let the system choose
    if (on && display != null) {
      Display.Mode cur = display.getMode();
      Display.Mode best = cur;
      // Only modes with the current resolution compete. Example: current 1080x2400 at 60 Hz, with
      // 1080x2400 at 120 Hz and 720x1600 at 144 Hz also supported, picks 120 Hz. With no faster
      // mode at that size, the current mode stays.
      for (Display.Mode mode : display.getSupportedModes()) {
        if (mode.getPhysicalWidth() == cur.getPhysicalWidth()
            && mode.getPhysicalHeight() == cur.getPhysicalHeight()
            && mode.getRefreshRate() > best.getRefreshRate()) best = mode;
      }
      modeId = best.getModeId();
    }
    // On leaving fullscreen modeId stays 0, which hands the choice back to the system.
    lp.preferredDisplayModeId = modeId;
    win.setAttributes(lp);
  }

  /** Re-apply the immersive system UI when focus returns in fullscreen mode. */
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Reapplied so the bars hide again once the window regains focus during fullscreen.
    if (hasFocus && fullscreenMode) {
      applySystemUi();
    }
  }

  /** After more than HOME_RESET_MS in the background, return to the Hub home. */
  @Override
  public void onResume() {
    super.onResume();
    handler.removeCallbacks(pauseTask);    // back in the foreground → cancel the delayed pause
    webView.resumeTimers();
    webView.onResume();
    // A lastStopTime of 0 means no stop was recorded, as on first start, so that case never counts
    // as away. Example: stopped at t and resumed at t plus 6 minutes gives longAway.
    boolean longAway = lastStopTime > 0
        && System.currentTimeMillis() - lastStopTime > HOME_RESET_MS;
    if (longAway) {
      if (isOnHub()) {
        // On the hub, the page's own home hook is called if it exists, so the page is not
        // reloaded.
        webView.evaluateJavascript("window.__zxHubHome&&window.__zxHubHome()", null);
      } else if (!fullscreenMode) {
        // Not while in fullscreen mode.
        hubReset = true;
        webView.loadUrl("https://gamehub.example/hub/");
      }
    }
    // Cleared so a later resume without a new stop cannot trigger the reset again.
    lastStopTime = 0;

    if (fullscreenMode) applySystemUi();
  }

  @Override
  public void onStop() {
    super.onStop();
    lastStopTime = System.currentTimeMillis();
    // Clear the vault's current entry while in the background.
    if (walletBridge != null) {
      WalletVault vault = walletBridge.wallet;
      // The entry is cleared while holding the vault's monitor.
      synchronized (vault) {
        vault.credentials = null;
      }
    }
  }

  /** Back button: fullscreen and Hub pages ask the page first; other pages go to the Hub. */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (fullscreenMode) {
        // The script returns true only when the hook exists and returns something truthy;
        // exceptions give false. The answer reaches JsResultHandler later, so the key is consumed
        // now regardless.
        webView.evaluateJavascript(
            "(function(){try{return !!(window.__zxBack&&window.__zxBack());}catch(e){return false;}})()",
            new JsResultHandler(this, 1));
        return true;
      }
      if (isOnHub()) {
        webView.evaluateJavascript(
            "(function(){try{return !!(window.__zxHubBack&&window.__zxHubBack());}catch(e){return false;}})()",
            new JsResultHandler(this, 0));
        return true;
      }
      // Other pages: no history back, load the Hub instead.
      hubReset = true;
      webView.loadUrl("https://gamehub.example/hub/");
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Writes the WebView's history into the bundle that onCreate passes to restoreState.
    webView.saveState(outState);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Uri data = intent.getData();
    // isAllowedHost requires https, so custom-scheme links are ignored here too; disallowed links
    // leave the current page as it is.
    if (data != null && isAllowedHost(data)) {
      webView.loadUrl(data.toString());
    }
  }

  @Override
  public void onDestroy() {
    // Removing every callback also drops a pending pauseTask, so it cannot run after destruction.
    handler.removeCallbacksAndMessages(null);
    // shutdownNow also interrupts wallet tasks that are still running.
    if (walletBridge != null) walletBridge.executor.shutdownNow();
    // The WebView is destroyed before the superclass teardown runs.
    if (webView != null) webView.destroy();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    webView.onPause();
    // Delayed, so a quick return cancels it in onResume.
    handler.postDelayed(pauseTask, 1500);
  }
}
