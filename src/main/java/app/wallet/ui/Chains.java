/*
 * Keeps the wallet's static tables of known networks, token addresses and named contracts, and
 * turns raw chain data into text people can read. chainEntries merges the built-in networks with
 * user-added ones stored as JSON in the vault's preferences. describeTransaction picks a label
 * from the first four bytes of call data, and builds it with formatAmount, contractName and
 * shortenAddress. rpcCall posts one JSON-RPC request over HTTP and returns its result or throws
 * its error. The static maps are filled once when the class loads, and every caller shares them as
 * mutable state.
 */
package app.wallet.ui;

import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Chains {
    /**
     * Keeps insertion order, so the built-in networks come first in chainEntries' copy, in the
     * order they were put.
     */
    public static final LinkedHashMap<Long, WalletEntry> chains = new LinkedHashMap<>();
    /**
     * Keyed by lowercase address, with a value of {symbol, decimals as text}. describeTransaction
     * lowercases the target before get, so any key with capitals would never match.
     */
    public static final HashMap<String, String[]> tokens = new HashMap<>();
    /**
     * Maps a lowercase address to a display name for contractName. registerToken writes here too.
     */
    public static final HashMap<String, String> contracts = new HashMap<>();

    static {
        chains.put(88911L, new WalletEntry("ACME Smart Chain", "ACME", "https://acme.example/rpc", "https://acme.example/explorer"));
        chains.put(56L, new WalletEntry("BNB Chain", "BNB", "https://bsc-dataseed.bnbchain.org", "https://bscscan.com"));
        // Several addresses share a symbol. Each address still gets its own entry, and each also
        // gets a "<symbol> token" name in contracts.
        registerToken("0xc7f0800731cf1591cb3328e450c7af3f40895c74", "ACME");
        registerToken("0x5e2b5a89c41177dbbbaf2b3b18cde1817ffc422e", "wACME");
        registerToken("0x417de7009c16656474c6e0c47dabd978a1ccc5e6", "USDT.x");
        registerToken("0xc880fa82be66bbdff8c8b839554de08d4d883de4", "wACME");
        registerToken("0xea458b4a724e2f42724bde472e77abf28337da14", "USDT.x");
        registerToken("0xa13fe563c82d9bf968e34dc0ae82961d75080d25", "USDT.x");
        registerToken("0x55d398326f99059ff775485246999027b3197955", "USDT");
        registerToken("0x8ac76a51cc950d9822d68b83fe1ad97b32cd580d", "USDC");
        registerToken("0xbb4cdb9cbd36b01bd1cbaebf2de08d9173bc095c", "WBNB");
        // These puts run after the token registrations, so a put for an address that is already
        // registered would replace its "token" name.
        contracts.put("0x10ed43c718714eb63d5aa57b78b54704e256024e", "PancakeSwap");
        contracts.put("0x9248c5bedd12264a7aada38e4a4150a8e0e75552", "ACME DEX");
        contracts.put("0x790982d4d5ad13e3f1ce0846ba36a1a80caebbc4", "ACMESwap");
        contracts.put("0x7ec9246ab048de3597e3d990b87108c5255ecb07", "ACMESwap (BNB Chain)");
        contracts.put("0x38f79e7d2dcdcd7454f1c4b4f7e6e3454471133b", "ACME Bridge");
        contracts.put("0x4f5f75ae0e5f652034f8b3214dde2f6fa1e15390", "ACME Airdrop");
        contracts.put("0x0397eb890fe806e4d9c946bc4f732b2558154f39", "ACME Staking");
    }

    /**
     * Decimals are always stored as 18, which matches formatAmount always shifting by 18 places.
     * The address should be passed in lowercase because every lookup lowercases before get.
     */
    public static void registerToken(String address, String symbol) {
        tokens.put(address, new String[]{symbol, String.valueOf(18)});
        contracts.put(address, symbol.concat(" token"));
    }

    /** The networks the wallet supports: the two built-in ones plus anything the user added. */
    public static LinkedHashMap chainEntries(WalletVault vault) {
        // Works on a copy, so adding user networks never changes the static table. The stored JSON
        // is an object keyed by the decimal chain id, and each value holds name, symbol, rpc and
        // explorer.
        LinkedHashMap<Long, WalletEntry> all = new LinkedHashMap<>(chains);
        try {
            JSONObject added = new JSONObject(((SharedPreferences) vault.prefs).getString("chains", "{}"));
            JSONArray keys = added.names();
            // names() gives null for an empty object such as the default "{}", and then only the
            // built-ins are returned.
            for (int i = 0; keys != null && i < keys.length(); i++) {
                // A key that is not a number throws here and the catch below ends the loop.
                // Entries read before that key are kept and later ones are lost.
                long id = Long.parseLong(keys.getString(i));
                JSONObject info = added.getJSONObject(keys.getString(i));
                // A built-in network always wins over a user entry with the same id.
                if (!all.containsKey(id)) {
                    // A missing symbol becomes "ETH", and other missing fields become empty
                    // strings.
                    all.put(id, new WalletEntry(info.optString("name"),
                            info.optString("symbol", "ETH"), info.optString("rpc"),
                            info.optString("explorer")));
                }
            }
        } catch (Exception ignored) {
        }
        return all;
    }

    /**
     * Builds a readable label for a transaction from its target, call data and value.
     */
    public static String describeTransaction(String to, String data, BigInteger value, String symbol) {
        // Null data and a bare "0x" both become an empty payload, which is shown as a plain
        // native-coin transfer.
        String payload = data == null ? "" : data.toLowerCase(Locale.ROOT).replaceFirst("^0x", "");
        if (payload.isEmpty()) {
            return "Send " + formatAmount(value) + " " + symbol + " to " + shortenAddress(to);
        }
        // Takes the first 8 hex characters, which are the 4-byte function selector.
        String selector = payload.length() >= 8 ? payload.substring(0, 8) : payload;
        // Looks up the target as a token so amounts can be labelled with its symbol, and falls
        // back to "tokens".
        String[] token = to == null ? null : tokens.get(to.toLowerCase(Locale.ROOT));
        String tokenSymbol = token == null ? null : token[0];
        try {
            // Needs 136 hex characters: 8 for the selector plus two 64-character words. The
            // address is the last 40 characters of the first word (8 + 24 = 32 up to 72), and the
            // amount is the second word (72 to 136).
            if (selector.equals("095ea7b3") && payload.length() >= 136) {
                String spender = "0x" + payload.substring(32, 72);
                BigInteger amount = new BigInteger(payload.substring(72, 136), 16);
                // An amount of 2^256−1 has a bitLength of 256 and reads "any amount of". An amount
                // of 10^24 (one million whole units) has a bitLength of about 80 and is formatted
                // as a number.
                String asked = amount.bitLength() > 200 ? "any amount of"
                        : formatAmount(amount);
                return "Allow " + contractName(spender) + " to spend " + asked + " "
                        + (tokenSymbol == null ? "tokens" : tokenSymbol);
            }
            // Uses the same two-word layout as the branch above, with the receiver in the first
            // word.
            if (selector.equals("a9059cbb") && payload.length() >= 136) {
                String receiver = "0x" + payload.substring(32, 72);
                BigInteger amount = new BigInteger(payload.substring(72, 136), 16);
                return "Send " + formatAmount(amount) + " "
                        + (tokenSymbol == null ? "tokens" : tokenSymbol) + " to " + shortenAddress(receiver);
            }
            // All six selectors get the same generic swap label naming the target contract, and
            // none of their arguments are parsed.
            if (selector.equals("38ed1739") || selector.equals("7ff36ab5")
                    || selector.equals("18cbafe5") || selector.equals("9234dbc1")
                    || selector.equals("5c11d795") || selector.equals("b6f9de95")) {
                return "Swap tokens on " + contractName(to);
            }
            // Matches the staking contract case-insensitively, so these selectors only get staking
            // labels when sent to that one address.
            if ("0x0397eb890fe806e4d9c946bc4f732b2558154f39".equalsIgnoreCase(to)) {
                // Stake and unstake read one word from hex 8 to 72 as the amount.
                if (selector.equals("a694fc3a") && payload.length() >= 72) {
                    return "Stake " + formatAmount(new BigInteger(payload.substring(8, 72), 16)) + " ACME";
                }
                if (selector.equals("2e17de78") && payload.length() >= 72) {
                    return "Unstake " + formatAmount(new BigInteger(payload.substring(8, 72), 16)) + " ACME";
                }
                if (selector.equals("4e71d92d")) {
                    return "Claim your staking rewards";
                }
            }
            // The label uses the transaction's own value, not call data.
            if (selector.equals("d0e30db0")) {
                return "Wrap " + formatAmount(value) + " " + symbol;
            }
            if (selector.equals("2e1a7d4d")) {
                return "Unwrap tokens";
            }
        } catch (Exception ignored) {
        }
        // Used for unknown selectors, and also when parsing above throws; for example, non-hex
        // text makes BigInteger throw NumberFormatException. The value must not be null here.
        return "Use " + contractName(to)
                + (value.signum() > 0 ? " with " + formatAmount(value) + " " + symbol : "");
    }

    /**
     * Shifts 18 decimal places. For example, 1500000000000000000 becomes 1.5, is set to 1.5000 at
     * scale 4 and prints "1.5"; 1234567890000000 becomes 0.00123456789 and is cut down to 0.001234
     * at scale 6.
     */
    public static String formatAmount(BigInteger wei) {
        BigDecimal value = new BigDecimal(wei).movePointLeft(18);
        if (value.signum() == 0) {
            return "0";
        }
        // Any negative amount also takes this branch, because it compares below the threshold.
        if (value.compareTo(new BigDecimal("0.000001")) < 0) {
            return "<0.000001";
        }
        // Four places for values of at least one whole unit and six below that; RoundingMode.DOWN
        // truncates and never rounds up.
        int scale = value.compareTo(BigDecimal.ONE) >= 0 ? 4 : 6;
        BigDecimal rounded = value.setScale(scale, RoundingMode.DOWN);
        if (rounded.signum() == 0) {
            rounded = new BigDecimal(BigInteger.ZERO);
        }
        // toPlainString avoids exponent forms: 100 at scale 4 strips to 1E+2 but prints "100".
        return rounded.stripTrailingZeros().toPlainString();
    }

    /**
     * Rebuilds the merged map, and so re-reads preferences, on every call. Returns null for an
     * unknown id.
     */
    public static WalletEntry chainById(WalletVault vault, long chainId) {
        return (WalletEntry) chainEntries(vault).get(chainId);
    }

    /**
     * Accepts JSON null, hex text with a 0x prefix, or decimal text. For example, "0x1a" gives 26
     * and "0x" alone gives 0. Empty or other non-numeric text throws NumberFormatException.
     */
    public static BigInteger parseQuantity(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return BigInteger.ZERO;
        }
        String text = value.toString();
        if (text.startsWith("0x") || text.startsWith("0X")) {
            return text.length() == 2 ? BigInteger.ZERO : new BigInteger(text.substring(2), 16);
        }
        return new BigInteger(text);
    }

    /**
     * Null gives an empty string. A known address, matched in lowercase, gives its name. Anything
     * else gives the shortened address.
     */
    public static String contractName(String address) {
        if (address == null) {
            return "";
        }
        String name = contracts.get(address.toLowerCase(Locale.ROOT));
        return name != null ? name : shortenAddress(address);
    }

    /**
     * Text shorter than 12 characters is returned unchanged, and null becomes "null". A
     * 42-character address keeps "0x" plus 4 hex characters, an ellipsis, and its last 4
     * characters.
     */
    public static String shortenAddress(String address) {
        if (address == null || address.length() < 12) {
            return String.valueOf(address);
        }
        return address.substring(0, 6) + "\u2026" + address.substring(address.length() - 4);
    }

    /** Posts a JSON-RPC request and returns its result; an error reply is thrown as a CodedException. */
    public static Object rpcCall(String rpcUrl, String rpcMethod, JSONArray rpcParams)
            throws CodedException, IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(rpcUrl).openConnection();
        // Timeouts are in milliseconds: 12 s to connect and 20 s to read.
        connection.setConnectTimeout(12000);
        connection.setReadTimeout(20000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("content-type", "application/json");
        // The request id is always 1. Null params are sent as an empty array.
        JSONObject body = new JSONObject().put("jsonrpc", "2.0").put("id", 1)
                .put("method", rpcMethod).put("params", rpcParams == null ? new JSONArray() : rpcParams);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Status 400 and above reads the error stream, so a JSON-RPC error body is still parsed.
        // The loop guards against that stream being null.
        InputStream stream = connection.getResponseCode() >= 400
                ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream collected = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        // read returns -1 at the end of the stream, which the > 0 test stops on.
        for (int read; stream != null && (read = stream.read(chunk)) > 0; ) {
            collected.write(chunk, 0, read);
        }
        connection.disconnect();
        // A body that is not JSON throws JSONException to the caller.
        JSONObject response = new JSONObject(collected.toString("UTF-8"));
        if (response.has("error")) {
            JSONObject error = response.getJSONObject("error");
            // A missing message or code is replaced by "RPC error" or -32000, and the optional
            // data travels with the exception.
            throw new CodedException(error.optString("message", "RPC error"),
                    error.optInt("code", -32000), error.opt("data"));
        }
        // Returns null when the reply has no result key.
        return response.opt("result");
    }
}
