/*
 * Posted on the main thread after a transaction was sent (kind 6): tells the user it went out on
 * which network.
 */
package app.wallet.ui;

public final class TransactionSentToast implements Runnable {
    public final int kind;
    public final WalletJsBridge bridge;
    public final WalletEntry chain;

    public TransactionSentToast(int kind, WalletJsBridge bridge, WalletEntry chain) {
        this.kind = kind;
        this.bridge = bridge;
        this.chain = chain;
    }

    @Override
    public final void run() {
        bridge.screens.toast("Transaction sent on " + chain.name);
    }
}
