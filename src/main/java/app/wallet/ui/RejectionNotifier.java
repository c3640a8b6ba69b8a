/*
 * Ends a page request the user turned down. Every kind except 6 clears requestPending and rejects
 * the stored id with code 4001 and a message naming what was closed or refused. Kind 6 instead
 * treats id as script text and evaluates it in the bridge's WebView.
 */
package app.wallet.ui;

import android.webkit.WebView;

public final class RejectionNotifier implements Runnable {
    public final int kind;
    public final WalletJsBridge bridge;
    /**
     * The request id for the rejection kinds; for kind 6 it holds the script to run.
     */
    public final String id;

    public RejectionNotifier(WalletJsBridge bridge, String id, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.id = id;
    }

    @Override
    public final void run() {
        // Kinds differ only in the message: 1 and 2 share one, and so do 5 and the default.
        switch (this.kind) {
            case 0: {
                WalletJsBridge bridge = this.bridge;
                bridge.requestPending = false;
                bridge.rejectRequest(4001, this.id, "Wallet setup was closed.");
                break;
            }
            case 1: {
                WalletJsBridge bridge = this.bridge;
                bridge.requestPending = false;
                bridge.rejectRequest(4001, this.id, "You cancelled the signature.");
                break;
            }
            case 2: {
                WalletJsBridge bridge = this.bridge;
                bridge.requestPending = false;
                bridge.rejectRequest(4001, this.id, "You cancelled the signature.");
                break;
            }
            case 3: {
                WalletJsBridge bridge = this.bridge;
                bridge.requestPending = false;
                bridge.rejectRequest(4001, this.id, "You rejected the transaction.");
                break;
            }
            case 4: {
                WalletJsBridge bridge = this.bridge;
                bridge.requestPending = false;
                bridge.rejectRequest(4001, this.id, "You cancelled the transaction.");
                break;
            }
            case 5: {
                WalletJsBridge bridge = this.bridge;
                bridge.requestPending = false;
                bridge.rejectRequest(4001, this.id, "You rejected the signature.");
                break;
            }
            case 6: {
                WebView view = this.bridge.webView;
                // Does nothing when the bridge has no WebView; with a null callback, the script's
                // return value is dropped.
                if (view != null) {
                    view.evaluateJavascript(this.id, null);
                }
                break;
            }
            case 7: {
                WalletJsBridge bridge = this.bridge;
                bridge.requestPending = false;
                bridge.rejectRequest(4001, this.id, "You rejected adding the network.");
                break;
            }
            default: {
                WalletJsBridge bridge = this.bridge;
                bridge.requestPending = false;
                bridge.rejectRequest(4001, this.id, "You rejected the signature.");
                break;
            }
        }
    }
}
