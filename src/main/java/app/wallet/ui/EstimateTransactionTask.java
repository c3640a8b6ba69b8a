/*
 * Gathers what the confirmation needs by querying chain.rpcUrl: the pending nonce for
 * fromAddress, a gas price and gas limit unless txJson already carries gasPrice or gas, and the
 * latest balance. It then derives the fee and total and posts a TransactionConfirmTask to
 * host.mainHandler. Any failure instead clears requestPending and rejects requestId, so the dialog
 * never appears.
 */
package app.wallet.ui;

import java.math.BigInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.MessageBuilder;

public final class EstimateTransactionTask implements Runnable {
    public final WalletJsBridge host;
    public final WalletEntry chain;
    public final String fromAddress;
    public final JSONObject txJson;
    public final BigInteger value;
    public final String data;
    public final String recipient;
    public final String requestId;
    public final long chainId;

    public EstimateTransactionTask(WalletJsBridge host, WalletEntry chain, String fromAddress, JSONObject txJson, BigInteger value, String data, String recipient, String requestId, long chainId) {
        this.host = host;
        this.chain = chain;
        this.fromAddress = fromAddress;
        this.txJson = txJson;
        this.value = value;
        this.data = data;
        this.recipient = recipient;
        this.requestId = requestId;
        this.chainId = chainId;
    }

    @Override
    public final void run() {
        WalletJsBridge host = this.host;
        BigInteger nonce;
        String message;
        try {
            // The "pending" tag counts transactions still waiting in the pool, so a second send
            // made before the first is mined gets the next nonce.
            nonce = Chains.parseQuantity(Chains.rpcCall(chain.rpcUrl, "eth_getTransactionCount", new JSONArray().put(fromAddress).put("pending")));
            String rpcUrl = chain.rpcUrl;
            BigInteger gasPrice = txJson.has("gasPrice") ? Chains.parseQuantity(txJson.get("gasPrice")) : Chains.parseQuantity(Chains.rpcCall(rpcUrl, "eth_gasPrice", null));
            BigInteger gasLimit;
            // Without a caller-supplied gas, an estimate of 21000 becomes 21000*12/10 = 25200,
            // plus 5000 = 30200; integer division drops any remainder.
            if (txJson.has("gas")) {
                gasLimit = Chains.parseQuantity(txJson.get("gas"));
            } else {
                // value is sent as 0x-prefixed hex, so 255 becomes "0xff"; "to" is left out for
                // contract creation.
                JSONObject call = new JSONObject().put("from", fromAddress).put("value", "0x" + value.toString(16)).put("data", data);
                if (recipient != null) {
                    call.put("to", recipient);
                }

                // 20% headroom on the estimate plus a fixed margin
                gasLimit = Chains.parseQuantity(Chains.rpcCall(rpcUrl, "eth_estimateGas", new JSONArray().put(call))).multiply(BigInteger.valueOf(12L)).divide(BigInteger.TEN).add(BigInteger.valueOf(5000L));
            }

            BigInteger balance = Chains.parseQuantity(Chains.rpcCall(rpcUrl, "eth_getBalance", new JSONArray().put(fromAddress).put("latest")));
            // With gasLimit 30200 and gasPrice 2, networkFee is 60400, and total is 60400 plus
            // value.
            final BigInteger networkFee = gasLimit.multiply(gasPrice);
            final BigInteger total = networkFee.add(value);
            Runnable confirmTask = new TransactionConfirmTask(host, requestId, chainId, chain, recipient, data, value, nonce, gasPrice, gasLimit, networkFee, total, balance);
            host.mainHandler.post(confirmTask);
        } catch (CodedException ex) {
            host.requestPending = false;
            message = "This transaction would fail: " + ex.getMessage();
            host.rejectRequest(ex.code, requestId, message);
        } catch (Exception ignored) {
            host.requestPending = false;
            message = MessageBuilder.appendAll(new StringBuilder("Could not reach "), chain.name, ". Check your connection.");
            host.rejectRequest(-32603, requestId, message);
        }
    }
}
