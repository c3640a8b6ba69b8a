/*
 * Stand-in for the Ethereum JSON-RPC nodes the wallet talks to: chain 88911 (acme.example/rpc) and
 * chain 56 (bsc-dataseed.bnbchain.org). Each chain is an in-memory ledger of native balances and
 * nonces. Signed raw transactions are decoded and checked with web3j (chain id, sender, nonce,
 * funds), their value transfer and gas are applied, and a receipt is kept under the keccak hash of
 * the raw bytes. Contracts are plain Java stand-ins (Contract) deployed at the app's addresses; they
 * keep their state in the node's storage, so eth_call and eth_estimateGas run against the ledger and
 * are rolled back, and a reverted transaction is rolled back too (receipt status 0x0, gas charged).
 * Tests fund addresses with ChainNode.of(id).fund(...) and Erc20.credit(...).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.math.BigInteger;
import java.util.HashMap;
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
    static final String ZERO_ADDRESS = "0x0000000000000000000000000000000000000000";
    public static final BigInteger GAS_PRICE = BigInteger.valueOf(1_000_000_000L);

    public final long chainId;
    final Map<String, BigInteger> balances = new ConcurrentHashMap<>();
    final Map<String, BigInteger> nonces = new ConcurrentHashMap<>();
    final Map<String, JSONObject> receipts = new ConcurrentHashMap<>();
    final Map<String, Contract> contracts = new ConcurrentHashMap<>();
    final Map<String, BigInteger> storage = new ConcurrentHashMap<>();
    long block = 1;
    static long clockOffset;

    /** A contract stand-in: runs one call; its state lives in the node's storage. */
    public interface Contract {
        byte[] call(ChainNode node, String self, String from, BigInteger value, byte[] data) throws Revert;
    }

    /** A contract's refusal: the call or transaction is rolled back. */
    public static final class Revert extends Exception {
        public Revert(String message) {
            super(message);
        }
    }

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

    /** Deploys each chain's contracts and seeds their liquidity. */
    static void setUp(ChainNode node) {
        if (node.chainId == 88911L) {
            for (String token : new String[]{"0xc7f0800731cf1591cb3328e450c7af3f40895c74", "0x5e2b5a89c41177dbbbaf2b3b18cde1817ffc422e",
                    "0x417de7009c16656474c6e0c47dabd978a1ccc5e6"}) {
                node.deploy(token, new Erc20());
            }
            Staking.deploy(node);
        } else {
            for (String token : new String[]{"0xc880fa82be66bbdff8c8b839554de08d4d883de4", "0x55d398326f99059ff775485246999027b3197955",
                    "0x8ac76a51cc950d9822d68b83fe1ad97b32cd580d", "0xa13fe563c82d9bf968e34dc0ae82961d75080d25"}) {
                node.deploy(token, new Erc20());
            }
            // The wZENX/USDT pair that prices wZENX: 2.5 USDT each.
            String pair = "0xc0a2a8ae59c923554c2fe0cfa199a5bdd7416f3b";
            Pair.create(node, pair, "0xc880fa82be66bbdff8c8b839554de08d4d883de4", "0x55d398326f99059ff775485246999027b3197955");
            Erc20.credit(node, "0xc880fa82be66bbdff8c8b839554de08d4d883de4", pair, ether(100_000));
            Erc20.credit(node, "0x55d398326f99059ff775485246999027b3197955", pair, ether(250_000));
        }
        Router.setUp(node);
    }

    static void serve(String host, String path, long chainId) {
        ChainNode node = new ChainNode(chainId);
        nodes.put(chainId, node);
        setUp(node);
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
                n.contracts.clear();
                n.storage.clear();
                n.block = 1;
                setUp(n);
            }
        }
        clockOffset = 0;
    }

    /** The chain's clock in seconds. */
    public static long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    /** Moves every chain's clock forward. */
    public static void advance(long seconds) {
        clockOffset += seconds;
    }

    public void deploy(String address, Contract contract) {
        contracts.put(key(address), contract);
    }

    public BigInteger get(String key) {
        return storage.getOrDefault(key(key), BigInteger.ZERO);
    }

    public void put(String key, BigInteger value) {
        storage.put(key(key), value);
    }

    /** n whole coins of 18 decimals. */
    public static BigInteger ether(long n) {
        return BigInteger.TEN.pow(18).multiply(BigInteger.valueOf(n));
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

    /** The 4-byte function selector of call data, as 8 hex digits. */
    public static String selector(byte[] data) {
        return data.length < 4 ? "" : Numeric.toHexStringNoPrefix(java.util.Arrays.copyOf(data, 4));
    }

    /** Argument word i of call data (after the selector); missing words are 0. */
    public static BigInteger word(byte[] data, int i) {
        int at = 4 + 32 * i;
        if (data.length < at + 32) return BigInteger.ZERO;
        return new BigInteger(1, java.util.Arrays.copyOfRange(data, at, at + 32));
    }

    /** Argument word i read as an address. */
    public static String address(byte[] data, int i) {
        return Numeric.toHexStringWithPrefixZeroPadded(word(data, i).mod(BigInteger.TWO.pow(160)), 40);
    }

    /** ABI words: BigInteger, Long/Integer, Boolean or an address String, each as one 32-byte word. */
    public static byte[] encode(Object... words) {
        byte[] out = new byte[32 * words.length];
        for (int i = 0; i < words.length; i++) {
            Object w = words[i];
            BigInteger n = w instanceof BigInteger ? (BigInteger) w
                    : w instanceof Boolean ? ((Boolean) w ? BigInteger.ONE : BigInteger.ZERO)
                    : w instanceof String ? Numeric.toBigInt((String) w)
                    : BigInteger.valueOf(((Number) w).longValue());
            System.arraycopy(Numeric.toBytesPadded(n, 32), 0, out, 32 * i, 32);
        }
        return out;
    }

    /**
     * Runs a message call: moves the native value to the contract, then runs it. A Revert rolls
     * every change back; so does commit == false (eth_call, eth_estimateGas).
     */
    byte[] exec(String from, String to, BigInteger value, byte[] data, boolean commit) throws Revert {
        Map<String, BigInteger> savedBalances = new HashMap<>(balances);
        Map<String, BigInteger> savedStorage = new HashMap<>(storage);
        boolean done = false;
        try {
            if (value.signum() > 0) {
                if (balance(from).compareTo(value) < 0) throw new Revert("insufficient funds for transfer");
                balances.put(key(from), balance(from).subtract(value));
                if (to != null) fund(to, value);
            }
            Contract c = to == null ? null : contracts.get(key(to));
            byte[] out = c == null ? new byte[0] : c.call(this, key(to), key(from), value, data);
            done = commit;
            return out;
        } finally {
            if (!done) {
                balances.clear();
                balances.putAll(savedBalances);
                storage.clear();
                storage.putAll(savedStorage);
            }
        }
    }

    /** Gas a transaction uses: the intrinsic gas, plus a flat 60000 for running a contract. */
    BigInteger gasFor(String to, String data) {
        BigInteger gas = intrinsicGas(to, data);
        return to != null && contracts.containsKey(key(to)) ? gas.add(BigInteger.valueOf(60000)) : gas;
    }

    static RpcError reverted(Revert e) {
        return new RpcError(3, "execution reverted: " + e.getMessage());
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
                String to = tx.optString("to", null);
                String data = tx.optString("data", tx.optString("input", "0x"));
                if (to != null && contracts.containsKey(key(to))) {
                    try {
                        exec(tx.optString("from", ZERO_ADDRESS), to, value, Numeric.hexStringToByteArray(data), false);
                    } catch (Revert e) {
                        throw reverted(e);
                    }
                }
                return hex(gasFor(to, data));
            }
            case "eth_call": {
                JSONObject tx = p.getJSONObject(0);
                try {
                    return Numeric.toHexString(exec(tx.optString("from", ZERO_ADDRESS), tx.getString("to"),
                            quantity(tx.optString("value", "0x0")), Numeric.hexStringToByteArray(tx.optString("data", tx.optString("input", "0x"))), false));
                } catch (Revert e) {
                    throw reverted(e);
                }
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
        BigInteger gasUsed = gasFor(to, tx.getData());
        if (tx.getGasLimit().compareTo(intrinsicGas(to, tx.getData())) < 0) throw new RpcError(-32000, "intrinsic gas too low");
        BigInteger cost = tx.getValue().add(tx.getGasLimit().multiply(tx.getGasPrice()));
        if (balance(from).compareTo(cost) < 0) throw new RpcError(-32000, "insufficient funds for gas * price + value");
        // Only the gas used is charged; the rest of the limit stays with the sender. Out of gas or
        // a contract's revert fails the transaction on-chain and undoes all but the gas.
        balances.put(from, balance(from).subtract(gasUsed.min(tx.getGasLimit()).multiply(tx.getGasPrice())));
        nonces.put(from, nonce.add(BigInteger.ONE));
        boolean ok = tx.getGasLimit().compareTo(gasUsed) >= 0;
        if (ok) {
            try {
                exec(from, to, tx.getValue(), Numeric.hexStringToByteArray(tx.getData() == null ? "0x" : tx.getData()), true);
            } catch (Revert e) {
                ok = false;
            }
        }
        String hash = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(raw)));
        block++;
        try {
            receipts.put(hash, new JSONObject().put("transactionHash", hash).put("status", ok ? "0x1" : "0x0")
                    .put("blockNumber", hex(BigInteger.valueOf(block))).put("from", from)
                    .put("to", to == null ? JSONObject.NULL : to).put("gasUsed", hex(gasUsed)));
        } catch (Exception ignored) {
        }
        return hash;
    }
}
