/*
 * Builds, signs and broadcasts the confirmed transaction, then settles the page's request. A null
 * recipient yields a contract-creation transaction; otherwise it is a transfer or call to
 * recipient. The signature is bound to chainId. Every outcome clears host.requestPending before
 * resolving or rejecting requestId.
 */
package app.wallet.ui;

import java.math.BigInteger;


import org.json.JSONArray;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

public final class SignAndSendTask implements Runnable {
    public final WalletJsBridge host;
    public final String recipient;
    public final BigInteger nonce;
    public final BigInteger gasPrice;
    public final BigInteger gasLimit;
    public final BigInteger value;
    public final String data;
    public final long chainId;
    public final Credentials credentials;
    public final WalletEntry chain;
    public final String requestId;

    public SignAndSendTask(WalletJsBridge host, String to, BigInteger nonce, BigInteger gasPrice, BigInteger gasLimit, BigInteger value, String data, long chainId, Credentials credentials, WalletEntry chain, String requestId) {
        this.host = host;
        this.recipient = to;
        this.nonce = nonce;
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
        this.value = value;
        this.data = data;
        this.chainId = chainId;
        this.credentials = credentials;
        this.chain = chain;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        Credentials credentials = this.credentials;
        String message;
        int code;
        try {
            RawTransaction transaction = recipient == null ? RawTransaction.createContractTransaction(nonce, gasPrice, gasLimit, value, data) : RawTransaction.createTransaction(nonce, gasPrice, gasLimit, recipient, value, data);
            // TransactionEncoder.signMessage with a chain id produces an EIP-155 signature, so the
            // signed bytes are valid only on that chain.
            byte[] signed = TransactionEncoder.signMessage(transaction, chainId, credentials);
            // Numeric.toHexString gives the 0x-prefixed hex string passed as the single
            // eth_sendRawTransaction parameter; the returned hash is handed to resolveRequest as a
            // string.
            Object txHash = Chains.rpcCall(chain.rpcUrl, "eth_sendRawTransaction", new JSONArray().put(Numeric.toHexString(signed)));
            host.requestPending = false;
            host.resolveRequest(String.valueOf(txHash), requestId);
            host.mainHandler.post(new TransactionSentToast(6, host, chain));
            return;
        } catch (CodedException ex) {
            host.requestPending = false;
            code = ex.code;
            message = ex.getMessage();
        } catch (Exception ex) {
            host.requestPending = false;
            message = "Could not send: " + ex.getMessage();
            code = -32603;
        }
        // Reached only from the catch blocks, since the success path returns early.
        host.rejectRequest(code, requestId, message);
    }
}
