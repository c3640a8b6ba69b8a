/*
 * The start command (README): launches MainActivity (or AppActivity with -Dzenx.activity=app, DashActivity with =dash) under
 * Robolectric with the stand-in servers, optionally with a deep-link URI (-Dzenx.uri=...), lets the main looper run a few seconds and
 * prints what the screen shows. Left out of the test run; run with -Dtest=StartApp.
 */
package network.zenx.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    // All six stubs are installed before the activity is built below, because Robolectric's
    // setup() runs the activity from onCreate through onResume straight away.
    stubs.AdServer.install();
    stubs.AndroidKeyStoreStub.install();
    stubs.ChainNode.install();
    stubs.ArenaServer.install();
    stubs.ArenaApi.install();
    stubs.DashRounds.install();
    // Without -Dzenx.uri the property falls back to empty and a plain ACTION_MAIN intent is used;
    // any other value is parsed into an ACTION_VIEW intent's data.
    String uri = System.getProperty("zenx.uri", "");
    Intent intent = uri.isEmpty() ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    // The device is online: its active network reaches the internet.
    ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    // A fresh capabilities object gets INTERNET added and is bound to whatever network the manager
    // reports as active.
    NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    String asked = System.getProperty("zenx.activity", "");
    // The values app, game and dash each pick their own activity; any other value, or none, falls
    // back to MainActivity.
    Class<? extends Activity> which = "app".equals(asked) ? network.zenx.app.ui.AppActivity.class
        : "game".equals(asked) ? network.zenx.app.game.GameActivity.class
        : "dash".equals(asked) ? network.zenx.app.game.DashActivity.class : MainActivity.class;
    // Only GameActivity gets a game extra: the zenx.game property, or tanks when it is unset.
    if ("game".equals(asked)) intent.putExtra("game", System.getProperty("zenx.game", "tanks"));
    Activity activity = Robolectric.buildActivity(which, intent).setup().get();
    // Thirty rounds of a 100 ms sleep plus 100 ms of looper time give about 3 s of real time for
    // work off the main thread, and 3 s of main-looper clock for posted and delayed tasks.
    for (int i = 0; i < 30; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    StringBuilder out = new StringBuilder("Screen of " + activity.getClass().getName() + ":\n");
    describe(activity.getWindow().getDecorView(), "", out);
    out.append("Compose content:\n").append(stubs.compose.Composition.tree(activity));
    System.out.println(out);
  }

  /**
   * Appends one line per visible view, depth first, indenting two spaces per level; a view that is
   * not VISIBLE is skipped together with its whole subtree.
   */
  static void describe(View v, String indent, StringBuilder out) {
    if (v.getVisibility() != View.VISIBLE) return;
    out.append(indent).append(v.getClass().getSimpleName());
    // Only positive ids are looked up; if the lookup throws, the name is simply left out of the
    // line.
    if (v.getId() > 0) {
      try { out.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
    }
    // A WebView shows its URL, a TextView (buttons too, as Button extends it) its text, and any
    // other view its content description if it has one.
    if (v instanceof WebView) out.append(" url=").append(((WebView) v).getUrl());
    else if (v instanceof TextView) out.append(" \"").append(((TextView) v).getText()).append('"');
    else if (v.getContentDescription() != null) out.append(" [").append(v.getContentDescription()).append(']');
    out.append('\n');
    // WebView is a ViewGroup, but its children are not walked.
    if (v instanceof ViewGroup && !(v instanceof WebView)) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), indent + "  ", out);
    }
  }
}
