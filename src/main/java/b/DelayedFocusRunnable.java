/*
 * Posted on the main thread after a transaction was sent (kind 6): tells the user it went out on
 * which network.
 */
package b;

import app.wallet.ui.WalletEntry;
import app.wallet.ui.WalletJsBridge;

public final class DelayedFocusRunnable implements Runnable {
    public final int kind;
    public final WalletJsBridge bridge;
    public final WalletEntry chain;

    public DelayedFocusRunnable(int kind, WalletJsBridge bridge, WalletEntry chain) {
        this.kind = kind;
        this.bridge = bridge;
        this.chain = chain;
    }

    @Override
    public final void run() {
        bridge.screens.toast("Transaction sent on " + chain.name);
    }
}
