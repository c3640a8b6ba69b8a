/*
 * Receives the credentials delivered by host.withCredentials and starts the send. The stored
 * transaction values, copied unchanged from RequestCredentialsTask, are combined with the
 * credentials into a SignAndSendTask that runs on host.executor.
 */
package app.wallet.ui;

import java.math.BigInteger;

import org.web3j.crypto.Credentials;

public final class CredentialsCallbackImpl implements ResultCallback {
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

    public CredentialsCallbackImpl(WalletJsBridge host, String to, BigInteger nonce, BigInteger gasPrice, BigInteger gasLimit, BigInteger value, String data, long chainId, WalletEntry chain, String requestId) {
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

    /**
     * Receives the unlocked credentials and hands signing and sending to the executor.
     */
    @Override
    public final void onResult(Object result) {
        // The result must be a web3j Credentials; any other object makes this cast throw
        // ClassCastException before anything is queued.
        Credentials credentials = (Credentials) result;
        WalletJsBridge host = this.host;
        SignAndSendTask signAndSendTask = new SignAndSendTask(host, recipient, nonce, gasPrice, gasLimit, value, data, chainId, credentials, chain, requestId);
        // Signing and the RPC send run on host.executor rather than inside this callback; that
        // task clears requestPending and settles the request itself.
        host.executor.execute(signAndSendTask);
    }
}
