/*
 * Runs the injected wallet script in a Rhino engine whose ZENXWallet is the activity's own bridge.
 * openPage makes the hub inject, then evaluates that script. page() then runs every script the
 * bridge later hands the WebView, in order, until a condition holds. Tests drive window.ethereum
 * as a page would and read the results back from the engine.
 */
package app.wallet.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

/**
 * zenx-wallet.js as the hub injects it, run in a JavaScript engine (Rhino) whose ZENXWallet is
 * the activity's WalletJsBridge; the bridge's replies and events are run in the same page.
 */
public class WalletPageScriptTest extends WalletTestBase {
    /**
     * cx is entered for each test on the test thread and must be exited in closePage; delivered
     * counts the bridge scripts already run here, so none runs twice.
     */
    Context cx;
    ScriptableObject window;
    String injected;
    int delivered;

    @Before
    public void openPage() {
        cx = Context.enter();
        cx.setLanguageVersion(Context.VERSION_ES6);
        // Level -1 makes Rhino interpret the script instead of generating classes for it.
        cx.setOptimizationLevel(-1);
        // A WebView hands Java strings to the page as JavaScript strings.
        cx.getWrapFactory().setJavaPrimitiveWrap(false);
        window = cx.initStandardObjects();
        // window is its own window property, so the script's window.x writes land on the globals
        // that js() reads back.
        window.put("window", window, window);
        window.put("ZENXWallet", window,
                Context.javaToJS(shadowOf(activity.webView).getJavascriptInterface("ZENXWallet"), window));
        // Committing the page is what makes the hub inject; the script it evaluated is then run
        // here as the page's first code.
        activity.webView.getWebViewClient().onPageCommitVisible(activity.webView, activity.webView.getUrl());
        injected = shadowOf(activity.webView).getLastEvaluatedJavascript();
        js(injected);
    }

    @After
    public void closePage() {
        Context.exit();
    }

    Object js(String source) {
        // Microtasks are drained after each evaluation, so promise callbacks have run before a
        // test reads out.* or done.
        Object value = cx.evaluateString(window, source, "page", 1, null);
        cx.processMicrotasks();
        return value;
    }

    /** Runs what the bridge hands the WebView in the page until the condition holds there. */
    void page(String condition) throws InterruptedException {
        // Each pass first runs the scripts the bridge has handed out since the last pass, then
        // tests the condition; waitFor repeats this until the condition is true.
        waitFor(() -> {
            while (delivered < scripts.size()) js(scripts.get(delivered++));
            return Context.toBoolean(js(condition));
        });
    }

    @Test
    public void hubInjectsTheAssetOnce() throws Exception {
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/zenx-wallet.js")), UTF_8), bridge.shim());
        // Running the injected script a second time must leave the first provider object in place.
        Object provider = js("window.ethereum");
        assertSame(provider, js("window.__zxWallet"));
        js(injected);
        assertSame(provider, js("window.ethereum"));
    }

    @Test
    public void requestResolvesWithTheChainIdAndARefusalRejectsWithItsCode() throws Exception {
        assertEquals("0x15b4f", js("ethereum.chainId"));
        // Both requests are in flight at once; eth_sign is refused with code 4200, so only the
        // rejection handler fills out.code and out.message.
        js("var out = {};"
                + "ethereum.request({method: 'eth_chainId'}).then(function (v) { out.chainId = v; });"
                + "ethereum.request({method: 'eth_sign', params: ['" + KEY_ADDRESS + "', '0x00']})"
                + "  .then(null, function (e) { out.code = e.code; out.message = e.message; });");
        page("out.chainId !== undefined && out.code !== undefined");
        assertEquals("0x15b4f", js("out.chainId"));
        assertEquals(4200, ((Number) js("out.code")).intValue());
        assertEquals("eth_sign is turned off in ACME Wallet for your safety. Use personal_sign.", js("out.message"));
    }

    @Test
    public void chainChangedReachesTheListenersUntilRemoved() throws Exception {
        // page() has already run the chainChanged script by the time done is 1, so seen holds the
        // new id.
        js("var seen = [], done = 0;"
                + "function onChain(id) { seen.push(id); }"
                + "ethereum.on('chainChanged', onChain);"
                + "ethereum.request({method: 'wallet_switchEthereumChain', params: [{chainId: '0x38'}]})"
                + "  .then(function () { done++; });");
        page("done == 1");
        assertEquals("0x38", js("seen.join()"));
        assertEquals("0x38", js("ethereum.chainId"));

        // After removal the second switch still changes ethereum.chainId, but seen keeps only the
        // first id.
        js("ethereum.removeListener('chainChanged', onChain);"
                + "ethereum.request({method: 'wallet_switchEthereumChain', params: [{chainId: '0x15b4f'}]})"
                + "  .then(function () { done++; });");
        page("done == 2");
        assertEquals("0x38", js("seen.join()"));
        assertEquals("0x15b4f", js("ethereum.chainId"));
    }
}
