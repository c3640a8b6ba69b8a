/*
 * Stand-in for the Ethereum JSON-RPC nodes the wallet talks to: chain 88911 (acme.example/rpc) and
 * chain 56 (bsc-dataseed.bnbchain.org). Each chain is an in-memory ledger of native balances and
 * nonces. Signed raw transactions are decoded and checked with web3j (chain id, sender, nonce,
 * funds), their value transfer and gas are applied, and a receipt is kept under the keccak hash of
 * the raw bytes. Calls to contracts are routed through call(), where contract stand-ins can be
 * added. Tests fund addresses with ChainNode.of(id).fund(...).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.utils.Numeric;

public final class ChainNode {

    static final Map<Long, ChainNode> nodes = new ConcurrentHashMap<>();
    public static final BigInteger GAS_PRICE = BigInteger.valueOf(1_000_000_000L);

    public final long chainId;
    final Map<String, BigInteger> balances = new ConcurrentHashMap<>();
    final Map<String, BigInteger> nonces = new ConcurrentHashMap<>();
    final Map<String, JSONObject> receipts = new ConcurrentHashMap<>();
    long block = 1;

    ChainNode(long chainId) {
        this.chainId = chainId;
    }

    /** Starts the server and serves both chains; later calls only return. */
    public static synchronized void install() {
        StubServer.start();
        if (!nodes.isEmpty()) return;
        serve("acme.example", "/rpc", 88911L);
        serve("bsc-dataseed.bnbchain.org", "/", 56L);
    }

    static void serve(String host, String path, long chainId) {
        ChainNode node = new ChainNode(chainId);
        nodes.put(chainId, node);
        StubServer.register(host, path, node::handle);
    }

    public static ChainNode of(long chainId) {
        return nodes.get(chainId);
    }

    /** Empties every ledger (between tests). */
    public static void reset() {
        for (ChainNode n : nodes.values()) {
            synchronized (n) {
                n.balances.clear();
                n.nonces.clear();
                n.receipts.clear();
                n.block = 1;
            }
        }
    }

    public synchronized void fund(String address, BigInteger wei) {
        balances.merge(key(address), wei, BigInteger::add);
    }

    public BigInteger balance(String address) {
        return balances.getOrDefault(key(address), BigInteger.ZERO);
    }

    static String key(String address) {
        return address.toLowerCase(Locale.ROOT);
    }

    static String hex(BigInteger n) {
        return "0x" + n.toString(16);
    }

    /** A JSON-RPC error reply. */
    static final class RpcError extends Exception {
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    void handle(HttpExchange ex) throws java.io.IOException {
        JSONObject reply = new JSONObject();
        try {
            JSONObject req = new JSONObject(StubServer.body(ex));
            reply.put("jsonrpc", "2.0").put("id", req.opt("id"));
            try {
                Object result;
                synchronized (this) {
                    result = call(req.getString("method"), req.optJSONArray("params"));
                }
                reply.put("result", result == null ? JSONObject.NULL : result);
            } catch (RpcError e) {
                reply.put("error", new JSONObject().put("code", e.code).put("message", e.getMessage()));
            }
        } catch (Exception e) {
            StubServer.send(ex, 400, "application/json", "{\"jsonrpc\":\"2.0\",\"id\":null,\"error\":{\"code\":-32700,\"message\":\"Parse error\"}}");
            return;
        }
        StubServer.send(ex, 200, "application/json", reply.toString());
    }

    Object call(String method, JSONArray p) throws Exception {
        if (p == null) p = new JSONArray();
        switch (method) {
            case "eth_chainId":
                return hex(BigInteger.valueOf(chainId));
            case "eth_blockNumber":
                return hex(BigInteger.valueOf(block));
            case "eth_gasPrice":
                return hex(GAS_PRICE);
            case "eth_getBalance":
                return hex(balance(p.getString(0)));
            case "eth_getTransactionCount":
                return hex(nonces.getOrDefault(key(p.getString(0)), BigInteger.ZERO));
            case "eth_estimateGas": {
                JSONObject tx = p.getJSONObject(0);
                BigInteger value = quantity(tx.optString("value", "0x0"));
                if (tx.has("from") && balance(tx.getString("from")).compareTo(value) < 0) {
                    throw new RpcError(-32000, "insufficient funds for transfer");
                }
                return hex(intrinsicGas(tx.optString("to", null), tx.optString("data", tx.optString("input", "0x"))));
            }
            case "eth_sendRawTransaction":
                return sendRaw(p.getString(0));
            case "eth_getTransactionReceipt":
                return receipts.get(key(p.getString(0)));
            default:
                throw new RpcError(-32601, "the method " + method + " does not exist/is not available");
        }
    }

    static BigInteger quantity(String s) {
        return s == null || s.equals("0x") ? BigInteger.ZERO : Numeric.decodeQuantity(s);
    }

    /** 21000 per transaction, 32000 more to create a contract, 16 per non-zero and 4 per zero data byte. */
    static BigInteger intrinsicGas(String to, String data) {
        long gas = 21000 + (to == null ? 32000 : 0);
        for (byte b : Numeric.hexStringToByteArray(data == null ? "0x" : data)) gas += b == 0 ? 4 : 16;
        return BigInteger.valueOf(gas);
    }

    String sendRaw(String raw) throws RpcError {
        RawTransaction tx = TransactionDecoder.decode(raw);
        if (!(tx instanceof SignedRawTransaction)) throw new RpcError(-32000, "transaction is not signed");
        SignedRawTransaction signed = (SignedRawTransaction) tx;
        Long txChain = signed.getChainId();
        if (txChain == null || txChain != chainId) throw new RpcError(-32000, "invalid chain id for signer");
        String from;
        try {
            from = key(signed.getFrom());
        } catch (Exception e) {
            throw new RpcError(-32000, "invalid sender");
        }
        BigInteger nonce = nonces.getOrDefault(from, BigInteger.ZERO);
        if (tx.getNonce().compareTo(nonce) < 0) throw new RpcError(-32000, "nonce too low");
        if (tx.getNonce().compareTo(nonce) > 0) throw new RpcError(-32000, "nonce too high");
        String to = tx.getTo() == null || tx.getTo().isEmpty() || tx.getTo().equals("0x") ? null : key(tx.getTo());
        BigInteger gasUsed = intrinsicGas(to, tx.getData());
        if (tx.getGasLimit().compareTo(gasUsed) < 0) throw new RpcError(-32000, "intrinsic gas too low");
        BigInteger cost = tx.getValue().add(tx.getGasLimit().multiply(tx.getGasPrice()));
        if (balance(from).compareTo(cost) < 0) throw new RpcError(-32000, "insufficient funds for gas * price + value");
        // Only the gas used is charged; the rest of the limit stays with the sender.
        balances.put(from, balance(from).subtract(tx.getValue()).subtract(gasUsed.multiply(tx.getGasPrice())));
        if (to != null) fund(to, tx.getValue());
        nonces.put(from, nonce.add(BigInteger.ONE));
        String hash = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(raw)));
        block++;
        try {
            receipts.put(hash, new JSONObject().put("transactionHash", hash).put("status", "0x1")
                    .put("blockNumber", hex(BigInteger.valueOf(block))).put("from", from)
                    .put("to", to == null ? JSONObject.NULL : to).put("gasUsed", hex(gasUsed)));
        } catch (Exception ignored) {
        }
        return hash;
    }
}
