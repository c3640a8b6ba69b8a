/*
 * Runs when the user confirms the transaction. It asks host.withCredentials for the signing
 * credentials and hands every transaction value on unchanged to a CredentialsCallbackImpl. It also
 * gives the host a RejectionNotifier with code 4 for the same requestId as the other outcome.
 */
package app.wallet.ui;

import java.math.BigInteger;

public final class RequestCredentialsTask implements Runnable {
    public final WalletJsBridge host;
    public final String recipient;
    public final BigInteger nonce;
    public final BigInteger gasPrice;
    public final BigInteger gasLimit;
    public final BigInteger value;
    public final String data;
    public final long chainId;
    public final WalletEntry chain;
    public final String requestId;

    public RequestCredentialsTask(WalletJsBridge host, String to, BigInteger nonce, BigInteger gasPrice, BigInteger gasLimit, BigInteger value, String data, long chainId, WalletEntry chain, String requestId) {
        this.host = host;
        this.recipient = to;
        this.nonce = nonce;
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
        this.value = value;
        this.data = data;
        this.chainId = chainId;
        this.chain = chain;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        CredentialsCallbackImpl callback = new CredentialsCallbackImpl(this.host, recipient, nonce, gasPrice, gasLimit, value, data, chainId, chain, requestId);
        RejectionNotifier rejectionNotifier = new RejectionNotifier(host, requestId, 4);
        // No signing happens here; it begins only inside callback.onResult, once withCredentials
        // delivers credentials.
        host.withCredentials(callback, rejectionNotifier);
    }
}
