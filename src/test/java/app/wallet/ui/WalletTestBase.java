/*
 * Shared harness for wallet UI tests under Robolectric. It installs the stub key store and chain
 * node, starts MainActivity, and sends requests into the activity's wallet bridge as the page
 * would. Replies are read back from the JavaScript the bridge evaluates in the WebView. The wallet
 * works on an executor while sheets and replies arrive through the main looper, so waitFor
 * alternates pumping the looper with short sleeps. pump records each newly seen evaluated script
 * into scripts, which script, reply, result and event then search. Sheets are the latest Dialog,
 * driven by their visible texts.
 */
package app.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import network.zenx.app.MainActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.AndroidKeyStoreStub;
import stubs.ChainNode;

/** Starts MainActivity and talks to its ZENXWallet bridge the way the page does. */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletTestBase {
    /**
     * Fixture secrets, each paired with the address it is expected to derive.
     */
    static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    static final String KEY_ADDRESS = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";
    static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    static final String PHRASE_ADDRESS = "0x9858effd232b4033e47d90003d41ec34ecaeda94";
    /**
     * Six digits, as the choose-PIN sheet asks for.
     */
    static final String PIN = "123456";

    MainActivity activity;
    WalletJsBridge bridge;
    /** Every script the bridge evaluated in the WebView, in order. */
    final List<String> scripts = new ArrayList<>();
    /**
     * Compared by reference in pump, so the same script object is recorded once even though it
     * stays the last evaluated script across many tasks.
     */
    String lastScript;
    /**
     * Counter behind request ids r1, r2 and so on. JUnit creates a new instance for each test, so
     * numbering restarts every test.
     */
    int ids;

    @Before
    public void startApp() {
        // The stubs are installed, and the chain node reset, before the activity is built, so the
        // wallet it creates talks to them from a clean state.
        AndroidKeyStoreStub.install();
        ChainNode.install();
        ChainNode.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bridge = activity.walletBridge;
    }

    /** A wallet made beforehand: the private key saved under PIN, connected and unlocked. */
    void haveWallet() throws Exception {
        // Stores the private key as kind "key" under PIN.
        bridge.wallet.saveWallet(KEY, "key", PIN);
    }

    String request(String method, String params) {
        String id = "r" + (++ids);
        bridge.request(id, method, params);
        return id;
    }

    /** Runs the main looper task by task, keeping each script handed to the WebView. */
    void pump() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Caps each pump at 1000 tasks, so a task that keeps posting new work cannot stall the
        // test.
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
            // Only the last evaluated script is visible, so it is sampled after every task. If one
            // task evaluates two scripts, only the second is recorded.
            String s = shadowOf(activity.webView).getLastEvaluatedJavascript();
            if (s != null && s != lastScript) scripts.add(lastScript = s);
        }
    }

    /** Pumps the main looper while the wallet's executor works, until the condition holds. */
    void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 600 rounds with 25 ms sleeps give roughly 15 seconds plus pumping time before the test
        // fails.
        for (int i = 0; i < 600; i++) {
            pump();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("condition not met in time");
    }

    String script(String part) throws InterruptedException {
        waitFor(() -> scripts.stream().anyMatch(s -> s.contains(part)));
        // Returns the newest matching script, because replies or events of the same name can
        // appear more than once.
        return scripts.stream().filter(s -> s.contains(part)).reduce((a, b) -> b).get();
    }

    /** The arguments of the reply for id: [id, error, result]. */
    JSONArray reply(String id) throws Exception {
        String s = script("__zxWalletResolve(\"" + id + "\"");
        return args(s, "__zxWalletResolve(");
    }

    static JSONArray args(String script, String call) throws Exception {
        // Takes the text after the last occurrence of call and drops the final character, which is
        // expected to be the closing parenthesis. It then parses the rest as a JSON array. For
        // example, __zxWalletResolve("r1",null,["0xab"]) gives ["r1",null,["0xab"]].
        String inner = script.substring(script.lastIndexOf(call) + call.length(), script.length() - 1);
        return new JSONArray("[" + inner + "]");
    }

    Object result(String id) throws Exception {
        JSONArray r = reply(id);
        // A null error slot means success. Otherwise the failure message shows the error object.
        assertTrue("rejected: " + r.opt(1), r.isNull(1));
        return r.get(2);
    }

    void assertRejected(String id, int code, String message) throws Exception {
        JSONArray r = reply(id);
        // A rejection carries an error object with a numeric code and a message.
        assertEquals(code, r.getJSONObject(1).getInt("code"));
        assertEquals(message, r.getJSONObject(1).getString("message"));
    }

    /** The value of the last event of that name. */
    Object event(String name) throws Exception {
        // Index 0 is the event name and index 1 its value.
        return args(script("__zxWalletEvent(\"" + name + "\""), "__zxWalletEvent(").get(1);
    }

    // --- Sheets ---------------------------------------------------------------------------------

    public static Dialog sheet() {
        // The latest dialog may already be dismissed, so callers check isShowing where it matters.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first pre-order walk: each parent comes before its children, which come in child-index
     * order.
     */
    static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    static List<View> sheetViews() {
        return views(sheet().getWindow().getDecorView(), new ArrayList<>());
    }

    /** Texts of the shown views of the latest sheet. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View v : sheetViews()) {
            // Input fields are left out so typed text never counts as a shown text, and hidden
            // views are skipped. find does not filter hidden views.
            if (v instanceof TextView && !(v instanceof EditText) && v.getVisibility() == View.VISIBLE) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    public static TextView find(String text) {
        for (View v : sheetViews()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        }
        // The failure lists the sheet's visible texts to show what was on screen.
        throw new AssertionError("no \"" + text + "\" in " + texts());
    }

    void waitForSheet(String title) throws InterruptedException {
        // The latest dialog must be showing and have the title among its visible texts. A closed
        // sheet with the same text does not count.
        waitFor(() -> sheet() != null && sheet().isShowing() && texts().contains(title));
    }

    void click(String text) {
        // Fails instead of clicking a disabled control, which would otherwise do nothing and hide
        // the real problem.
        assertTrue(text + " is disabled", find(text).isEnabled());
        find(text).performClick();
        pump();
    }

    public static EditText input(int n) {
        List<EditText> inputs = new ArrayList<>();
        for (View v : sheetViews()) if (v instanceof EditText) inputs.add((EditText) v);
        // n counts input fields in tree order. An index past the last field throws.
        return inputs.get(n);
    }

    void type(int n, String text) {
        // Only the text is set, with no key or button press. The sheet reacts to the text change,
        // and pump runs whatever it posted.
        input(n).setText(text);
        pump();
    }

    /** Enters the PIN on a PIN sheet and waits for the sheet to close or show a message. */
    void enterPin(String pin) throws InterruptedException {
        Dialog pinSheet = sheet();
        type(0, pin);
        // The sheet is captured before typing because a new sheet may replace it. The wait ends
        // when that sheet closes or its input is enabled again after the check.
        waitFor(() -> !pinSheet.isShowing() || input(0).isEnabled());
    }

    /** Chooses PIN twice on the choose-PIN sheet. */
    void choosePin() throws InterruptedException {
        waitForSheet("Choose a 6-digit PIN");
        type(0, PIN);
        // After the first entry, the same sheet changes its title to ask for confirmation.
        assertEquals("Enter the PIN again", sheetTitle());
        type(0, PIN);
    }

    static String sheetTitle() {
        // The title is taken as the first visible text in tree order.
        return texts().get(0);
    }
}
