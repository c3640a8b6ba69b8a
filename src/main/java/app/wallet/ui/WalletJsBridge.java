/*
 * Answers Ethereum provider requests from a WebView page. `request` puts each call on the main
 * thread's queue through RequestRunner, and the handler methods check parameters, show a
 * WalletScreens sheet when the user must approve, and reply by building a
 * `window.__zxWalletResolve` (or `__zxWalletEvent`) script that is posted to `mainHandler`. The
 * shared gate is `requestPending`: `beginRequest` sets it so only one prompt is open at a time.
 * Handlers run every cheap rejection before calling `beginRequest`, so those replies never touch
 * the flag. Account, chain and connection state is read from WalletVault's preferences, and slow
 * work such as transaction estimation runs on the single-thread `executor`.
 */
package app.wallet.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import app.wallet.actions.WalletAction;
import network.zenx.ads.ZenxAds;
import app.wallet.tasks.SignCallback;

/** JavaScript bridge that answers wallet requests from the page. */
public final class WalletJsBridge {

    /** Cached text of the {@code zenx-wallet.js} asset. */
    public String scriptCache;

    /** Set while a request waits on the user; other requests are rejected meanwhile. */
    public boolean requestPending;

    /**
     * One worker thread, so background tasks run one at a time in the order they are submitted;
     * the same executor is handed to WalletScreens.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Activity activity;
    public final WebView webView;
    public final ZenxAds.Callback<?> callbacks;

    public final WalletVault wallet;
    public final WalletScreens screens;

    /**
     * The vault is built from the activity context, so it reads the `zenx_wallet` preferences; the
     * screens share both the vault and the executor.
     */
    public WalletJsBridge(Activity activity, WebView webView, ZenxAds.Callback<?> callbacks) {
        this.activity = activity;
        this.webView = webView;
        this.callbacks = callbacks;
        this.wallet = new WalletVault(activity);
        this.screens = new WalletScreens(activity, wallet, executor);
    }

    /**
     * Builds a one-entry permission list granting the `eth_accounts` capability, which is the
     * reply to `requestAccounts` in its eip2255 mode; on any JSON failure it returns an empty
     * array.
     */
    public static JSONArray defaultPermissions() {
        try {
            JSONObject permission = new JSONObject().put("parentCapability", "eth_accounts");
            return new JSONArray().put(permission);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /** Packs r, s and v into the 65-byte hex signature. */
    public static String signatureToHex(Sign.SignatureData sig) {
        // Layout is r in bytes 0–31, s in 32–63 and the first byte of v at 64. `arraycopy` throws
        // if r or s is shorter than 32 bytes.
        byte[] out = new byte[65];
        System.arraycopy(sig.getR(), 0, out, 0, 32);
        System.arraycopy(sig.getS(), 0, out, 32, 32);
        out[64] = sig.getV()[0];
        return Numeric.toHexString(out);
    }

    public final JSONArray currentAccounts() {
        // Needs a stored address; `getAddress` returns null before a wallet is saved, and
        // `toLowerCase` would then throw.
        return new JSONArray().put(wallet.getAddress().toLowerCase(Locale.ROOT));
    }

    public final void addEthereumChain(String id, JSONArray params) throws JSONException {
        // Only the first param object is read; a missing object or `chainId` throws JSONException
        // to the caller.
        JSONObject chainParams = params.getJSONObject(0);
        long chainId = Chains.parseQuantity(chainParams.getString("chainId")).longValue();
        // An already-configured chain needs no approval round-trip.
        if (Chains.chainById(wallet, chainId) != null) {
            // `switchChain` emits `chainChanged` only when the id actually differs, then the
            // request resolves with null.
            switchChain(chainId);
            resolveRequest(null, id);
            return;
        }

        JSONArray rpcUrls = chainParams.optJSONArray("rpcUrls");
        String rpcUrl = rpcUrls != null ? rpcUrls.optString(0, "") : "";
        // The https check runs before `beginRequest`, so this rejection leaves the pending flag
        // untouched. A missing `rpcUrls` array yields an empty string, which also fails here.
        if (!rpcUrl.startsWith("https://")) {
            rejectRequest(-32602, id, "The network needs an https RPC URL.");
            return;
        }
        // Defaults fill the gaps. A chain without a name shows as "Chain <id>", a missing currency
        // symbol shows as ETH, and a missing explorer becomes an empty string.
        String chainName = chainParams.optString("chainName", "Chain " + chainId);
        JSONObject nativeCurrency = chainParams.optJSONObject("nativeCurrency");
        String symbol = nativeCurrency != null
                ? nativeCurrency.optString("symbol", "ETH")
                : "ETH";
        JSONArray explorerUrls = chainParams.optJSONArray("blockExplorerUrls");
        String explorer = explorerUrls != null ? explorerUrls.optString(0, "") : "";

        // Runs only after all validation passes; if another prompt is open, the request is
        // rejected here instead.
        if (!beginRequest(id)) return;
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[] { "Network", chainName });
        rows.add(new String[] { "Chain ID", String.valueOf(chainId) });
        rows.add(new String[] { "Currency", symbol });
        rows.add(new String[] { "RPC", rpcUrl });
        // Approving runs SaveChainTask with every parsed field and the request id; dismissing runs
        // RejectionNotifier for the same id.
        screens.showSignApprove("Add a network", "Add " + chainName + " to Nova Keys?", rows, null,
                "Only add networks you trust. A bad network can show wrong balances.", false, "Add and switch",
                new SaveChainTask(this, chainId, chainName, symbol, rpcUrl, explorer, id), new RejectionNotifier(this, id, 7));
    }

    public final boolean checkConnected(String id) {
        // "Connected" needs both a stored blob and the connected flag (see
        // `WalletVault.isConnected`). Callers return as soon as this gives false, because the
        // rejection has already been sent.
        if (!wallet.isConnected()) {
            rejectRequest(4100, id, "Connect Nova Keys first.");
            return false;
        }
        return true;
    }

    /**
     * Callers must stop when this returns false; the busy rejection has already been sent for this
     * id.
     */
    public final boolean beginRequest(String id) {
        if (requestPending) {
            rejectRequest(-32002, id, "Nova Keys is already waiting for you. Finish that first.");
            return false;
        }
        requestPending = true;
        return true;
    }

    public final void switchEthereumChain(String id, JSONArray params) throws JSONException {
        JSONObject chainParams = params.getJSONObject(0);
        long chainId = Chains.parseQuantity(chainParams.getString("chainId")).longValue();
        // Switching never prompts the user and never sets the pending flag; an unknown id is
        // rejected with 4902 and tells the page to add the chain first.
        if (Chains.chainById(wallet, chainId) == null) {
            rejectRequest(
                    4902,
                    id,
                    "Unrecognized chain ID "
                    + chainId
                    + ". Try adding the chain using wallet_addEthereumChain first."
            );
            return;
        }
        switchChain(chainId);
        resolveRequest(null, id);
    }

    public final boolean isOwnAddress(String address) {
        // The comparison ignores case, so checksummed and lowercase forms of the address match; it
        // gives false if either side is null.
        return address != null
                && wallet.getAddress() != null
                && address.equalsIgnoreCase(wallet.getAddress());
    }

    public final void emitEvent(Object value, String name) {
        // Strings are JSON-quoted, and other values such as JSONArray are inserted through
        // `toString`. Both null and `JSONObject.NULL` become the literal null, and the `&&` guard
        // makes the call a no-op if the page has no handler. For example, `("0x1",
        // "chainChanged")` yields
        // `window.__zxWalletEvent&&window.__zxWalletEvent("chainChanged","0x1")`.
        String script = "window.__zxWalletEvent&&window.__zxWalletEvent("
                + JSONObject.quote(name) + ","
                + (value != null && value != JSONObject.NULL
                        ? value instanceof String ? JSONObject.quote((String) value) : value.toString()
                        : "null")
                + ")";
        mainHandler.post(new RejectionNotifier(this, script, 6));
    }

    public final void personalSign(String id, JSONArray params) {
        if (!checkConnected(id)) return;
        // personal_sign's params are ambiguous about order; accept either.
        String first = params.optString(0, "");
        String second = params.optString(1, "");
        // Picks which param is the message. If only the first param is a 40-hex-digit address, the
        // message is the second; otherwise the first is the message. For `["0x" + 40 hex digits,
        // "0x1234"]`, the message is "0x1234". The address is whichever param was not taken as the
        // message.
        String message = first.matches("(?i)0x[0-9a-f]{40}") && !second.matches("(?i)0x[0-9a-f]{40}") ? second : first;
        String address = message.equals(first) ? second : first;
        if (!isOwnAddress(address)) {
            rejectRequest(4100, id, "That account isn't in Nova Keys.");
            return;
        }

        // An even-length hex string such as "0x1234" is decoded to two raw bytes; odd-length or
        // non-hex text such as "0x123" is signed as its UTF-8 bytes.
        final byte[] msg = message.matches("(?i)0x([0-9a-f]{2})*")
                ? Numeric.hexStringToByteArray(message)
                : message.getBytes(StandardCharsets.UTF_8);
        String text = new String(msg, StandardCharsets.UTF_8);
        // Show binary messages as hex.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c < 0x20 && c != '\n' && c != '\r' && c != '\t') || c == 0xFFFD) {
                text = Numeric.toHexString(msg);
                break;
            }
        }

        // The address check runs before `beginRequest`, so a foreign account is rejected without
        // touching the pending flag.
        if (!beginRequest(id)) return;
        List<String[]> rows = new ArrayList<>();
        screens.showSignApprove("Signature request", "nova.example asks you to sign this message. It costs nothing and sends no funds.",
                rows, text, null, false, "Sign", new SignCallback(this, msg, id, 2), new RejectionNotifier(this, id, 5));
    }

    public final void requestAccounts(String id, boolean eip2255) {
        // Without a stored blob there is no wallet yet: the setup flow runs under the pending
        // flag, and AccountsApprovedCallback later replies in the requested format.
        if (!((SharedPreferences) wallet.prefs).contains("blob")) {
            if (!beginRequest(id)) return;
            screens.showWalletSetup(new AccountsApprovedCallback(this, id, eip2255), new RejectionNotifier(this, id, 0));
            return;
        }
        // An existing but disconnected wallet reconnects without a prompt, and `accountsChanged`
        // is emitted before the request resolves.
        if (!wallet.isConnected()) {
            wallet.setConnected(true);
            emitEvent(currentAccounts(), "accountsChanged");
        }
        resolveRequest(eip2255 ? defaultPermissions() : currentAccounts(), id);
    }

    public final void withCredentials(ResultCallback sink, Runnable onCancel) {
        // `getCredentials` also renews the vault's idle window, so a cached credential is passed
        // to the sink at once on this thread. Otherwise the unlock prompt runs, and SignCallback
        // is given both the sink and `onCancel`.
        Credentials cached = wallet.getCredentials();
        if (cached != null) {
            sink.onResult(cached);
            return;
        }
        screens.showUnlockPrompt(
                new SignCallback(this, onCancel, sink, 1),
                onCancel
        );
    }

    public final void sendTransaction(String id, JSONArray params) throws JSONException {
        if (!checkConnected(id)) return;
        JSONObject tx = params.getJSONObject(0);
        // `from` is optional, but when present it must be this wallet's address.
        if (tx.has("from") && !isOwnAddress(tx.getString("from"))) {
            rejectRequest(4100, id, "That account isn't in Nova Keys.");
            return;
        }
        if (!beginRequest(id)) return;

        // The chain is read now, on the calling thread, and passed with the request to the
        // estimation task. `chain` is null if the current id is not configured.
        final long chainId = wallet.getChainId();
        WalletEntry chain = Chains.chainById(wallet, chainId);
        String sender = wallet.getAddress();
        // A missing or null `to` is passed as null, which for Ethereum marks contract creation.
        // `data` falls back to `input`, then to "0x".
        String to = tx.has("to") && !tx.isNull("to") ? tx.getString("to") : null;
        String data = tx.optString("data", tx.optString("input", "0x"));
        BigInteger value = Chains.parseQuantity(tx.opt("value"));

        executor.execute(new EstimateTransactionTask(this, chain, sender, tx, value, data, to, id, chainId));
    }

    public final void switchChain(long chainId) {
        // Returning early avoids a duplicate `chainChanged` event. `apply` writes to disk
        // asynchronously, but later reads of the preferences already see the new id.
        if (wallet.getChainId() == chainId) return;
        ((SharedPreferences) wallet.prefs).edit().putLong("chainId", chainId).apply();
        // The page receives the id as a hex quantity; for example, 137 is sent as "0x89".
        emitEvent("0x" + Long.toHexString(chainId), "chainChanged");
    }

    public final void signTypedData(String id, JSONArray params) throws JSONException {
        if (!checkConnected(id)) return;
        // Params are [address, typedData]; the address is checked before anything is parsed or
        // prompted.
        if (!isOwnAddress(params.optString(0))) {
            rejectRequest(4100, id, "That account isn't in Nova Keys.");
            return;
        }
        Object raw = params.get(1);
        // Typed data may arrive as a JSON object or as a string. Both become one string, which is
        // parsed here and also passed unchanged to SignCallback. A malformed string throws
        // JSONException to the caller.
        String typed = raw instanceof JSONObject ? raw.toString() : String.valueOf(raw);
        JSONObject data = new JSONObject(typed);
        String app = "an app";
        if (data.optJSONObject("domain") != null) {
            app = data.getJSONObject("domain").optString("name", "an app");
        }
        // Preview the message the user is signing.
        String detail = typed;
        JSONObject body = data.optJSONObject("message");
        // The preview is the `message` member pretty-printed with an indent of 2. Without a
        // `message` member, the raw typed string is shown.
        if (body != null) detail = body.toString(2);
        // The preview is cut to 3000 characters plus an ellipsis; only the display is shortened,
        // never the data that gets signed.
        if (detail.length() > 3000) detail = detail.substring(0, 3000) + "…";

        if (!beginRequest(id)) return;
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[] { "App", app });
        rows.add(new String[] { "Type", data.optString("primaryType", "—") });
        screens.showSignApprove("Signature request", "Sign structured data for " + app + "?", rows, detail,
                null, false, "Sign", new SignCallback(this, typed, id, 3), new RejectionNotifier(this, id, 8));
    }

    public final JSONObject chainsToJson() throws JSONException {
        JSONObject out = new JSONObject();
        // Chain keys become JSON member names through `String.valueOf`. With org.json, putting a
        // null field removes that key, and a failed put leaves a partial entry rather than
        // dropping the chain.
        for (Map.Entry<?, ?> e : ((Map<?, ?>) Chains.chainEntries(wallet)).entrySet()) {
            String key = String.valueOf(e.getKey());
            WalletEntry c = (WalletEntry) e.getValue();
            JSONObject entry = new JSONObject();
            try {
                entry.put("name", c.name).put("symbol", c.symbol).put("rpc", c.rpcUrl).put("explorer", c.explorerUrl);
            } catch (Exception ignored) {
            }
            out.put(key, entry);
        }
        return out;
    }

    public final void watchAsset(String id, JSONArray params) {
        // Nothing is stored or prompted here: the page gets a toast naming the symbol ("Token" by
        // default) and the result true.
        JSONObject asset = params.optJSONObject(0);
        JSONObject options = asset == null ? null : asset.optJSONObject("options");
        String symbol = options == null ? "Token" : options.optString("symbol", "Token");
        screens.toast(symbol + " is in your token list");
        resolveRequest(Boolean.TRUE, id);
    }

    public final void resolveRequest(Object result, String id) {
        // The second argument null means no error. For example, `(null, "7")` yields
        // `window.__zxWalletResolve&&window.__zxWalletResolve("7",null,null)`.
        String script = "window.__zxWalletResolve&&window.__zxWalletResolve("
                + JSONObject.quote(id) + ",null,"
                + (result != null && result != JSONObject.NULL
                        ? result instanceof String ? JSONObject.quote((String) result) : result.toString()
                        : "null")
                + ")";
        mainHandler.post(new RejectionNotifier(this, script, 6));
    }

    public final void promptUnlock(String id) {
        // With no wallet, this hands off to `requestAccounts`, which sends its own reply.
        if (!((SharedPreferences) wallet.prefs).contains("blob")) {
            // No wallet yet: request a connection instead.
            requestAccounts(id, false);
            return;
        }
        WalletEntry chain = Chains.chainById(wallet, wallet.getChainId());
        // A network that is not configured is labelled "Chain <id>".
        String network = chain == null ? "Chain " + wallet.getChainId() : chain.name;
        screens.showWalletSettings(network, new WalletAction(this, 8),
                new IdleTask(0));
        // Resolves at once with null and does not wait for a choice in the menu.
        resolveRequest(null, id);
    }

    public final void rejectRequest(int code, String id, String message) {
        // This fallback error is used only if building the real JSON fails. The error object takes
        // the second argument and the result is null.
        String error = "{\"code\":-32603,\"message\":\"error\"}";
        try {
            error = new JSONObject().put("code", code).put("message", message).toString();
        } catch (Exception ignored) {
        }
        String script = "window.__zxWalletResolve&&window.__zxWalletResolve("
                + JSONObject.quote(id) + "," + error + ",null)";
        mainHandler.post(new RejectionNotifier(this, script, 6));
    }

    @JavascriptInterface
    public void request(String id, String method, String params) {
        // Only queues the call: returning at once keeps the JavaScript side from blocking, and the
        // queued calls run in arrival order on the main thread.
        RequestRunner runner = new RequestRunner(this, id, method, (Serializable) params, 0);
        mainHandler.post(runner);
    }

    @JavascriptInterface
    public String shim() {
        // Loaded once, on first call. A read failure caches an empty string, so the asset is not
        // retried for the life of this bridge.
        if (scriptCache == null) {
            try (InputStream in = activity.getAssets().open("zenx-wallet.js")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                scriptCache = out.toString("UTF-8");
            } catch (Exception e) {
                scriptCache = "";
            }
        }
        return scriptCache;
    }

    @JavascriptInterface
    public String state() {
        WalletVault vault = wallet;
        try {
            JSONObject out = new JSONObject();
            out.put("chainId", "0x" + Long.toHexString(vault.getChainId()));
            out.put("accounts", vault.isConnected()
                    ? new JSONArray().put(vault.getAddress().toLowerCase(Locale.ROOT))
                    : new JSONArray());
            out.put("hasWallet", ((SharedPreferences) vault.prefs).contains("blob"));
            out.put("chains", chainsToJson());
            return out.toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
