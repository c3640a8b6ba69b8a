/*
 * Saves a chain added by the page into the "chains" JSON object in the wallet's SharedPreferences,
 * keyed by the decimal chainId. It then emits the updated list as a "zenx_chains" event, switches
 * to that chain and resolves requestId with null. Storage and event failures are swallowed, so the
 * switch and the resolution are reached even when those steps fail.
 */
package app.wallet.ui;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class SaveChainTask implements Runnable {
    public final WalletJsBridge host;
    public final long chainId;
    public final String name;
    public final String symbol;
    public final String rpcUrl;
    public final String explorerUrl;
    public final String requestId;

    public SaveChainTask(WalletJsBridge host, long chainId, String name, String symbol, String rpcUrl, String explorerUrl, String requestId) {
        this.host = host;
        this.chainId = chainId;
        this.name = name;
        this.symbol = symbol;
        this.rpcUrl = rpcUrl;
        this.explorerUrl = explorerUrl;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        WalletJsBridge host = this.host;
        // Cleared before any work, so the request is no longer pending even if a later step
        // throws.
        host.requestPending = false;
        try {
            JSONObject chainJson = new JSONObject().put("name", name).put("symbol", symbol).put("rpc", rpcUrl).put("explorer", explorerUrl);
            SharedPreferences prefs = (SharedPreferences) host.wallet.prefs;
            JSONObject chains = new JSONObject(prefs.getString("chains", "{}"));
            // put replaces any entry with the same chainId, so adding a chain again overwrites its
            // stored settings.
            chains.put(String.valueOf(chainId), chainJson);
            // apply() writes in the background and reports no errors.
            prefs.edit().putString("chains", chains.toString()).apply();
        } catch (Exception ex) {
            // saving is best effort; the request still completes
        }
        try {
            host.emitEvent(host.chainsToJson(), "zenx_chains");
        } catch (Exception ex) {
            // the event is optional
        }
        host.switchChain(chainId);
        host.resolveRequest(null, requestId);
    }
}
