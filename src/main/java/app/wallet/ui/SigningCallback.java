/*
 * Receives unlocked Credentials and hands the signing to a RequestRunner on the bridge's executor.
 * Kind 0, built from message bytes, queues runner kind 2 for a prefixed-message signature. Kind 1,
 * built from a JSON string, queues runner kind 1 for typed data.
 */
package app.wallet.ui;

import java.io.Serializable;

import org.web3j.crypto.Credentials;

public final class SigningCallback implements ResultCallback {
    public final int kind;
    public final String id;
    public final Serializable payload;
    public final WalletJsBridge bridge;

    public SigningCallback(WalletJsBridge bridge, byte[] payload, String id) {
        this.kind = 0;
        this.bridge = bridge;
        this.payload = payload;
        this.id = id;
    }

    public SigningCallback(WalletJsBridge bridge, String id, String json) {
        this.kind = 1;
        this.bridge = bridge;
        this.id = id;
        this.payload = json;
    }

    @Override // app.wallet.ui.ResultCallback
    public final void onResult(Object result) {
        switch (kind) {
            case 0:
                Credentials credential = (Credentials) result;
                WalletJsBridge walletJsBridge = this.bridge;
                // The five-argument runner constructor puts the bytes in method and the request id
                // in id, matching what runner kind 2 reads.
                walletJsBridge.executor.execute(new RequestRunner(walletJsBridge, (byte[]) this.payload, credential, this.id, 2));
                return;
            default:
                Credentials credential2 = (Credentials) result;
                WalletJsBridge walletJsBridge2 = this.bridge;
                // The four-argument runner constructor sets kind 1 itself.
                walletJsBridge2.executor.execute(new RequestRunner(walletJsBridge2, (String) this.payload, credential2, this.id));
                return;
        }
    }
}
