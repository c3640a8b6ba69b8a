/*
 * Runs after the wallet menu removed the wallet (kind 8): the page learns that no account is
 * connected any more.
 */
package app.wallet.actions;

import org.json.JSONArray;

import app.wallet.ui.WalletJsBridge;

public final class WalletAction implements Runnable {
    public final int kind;
    public final WalletJsBridge bridge;

    public WalletAction(WalletJsBridge bridge, int kind) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        bridge.emitEvent(new JSONArray(), "accountsChanged");
    }
}
