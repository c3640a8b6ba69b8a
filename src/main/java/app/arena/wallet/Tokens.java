/*
 * Static catalog of known tokens, built once when the class loads. There are four tokens on chain
 * 88911 and five on chain 56, grouped into a list per chain plus one combined list that findByKey
 * searches. Stablecoins share the grouping value "usd" and the ZENX variants share "wzenx".
 * zenxNative still carries "wzenx", while bnbNative has null there.
 */
package app.arena.wallet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.ui.util.ViewUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class Tokens {
    public static final Token zenxNative = new Token("zenxNative", "ZENX", "ZENX · network gas", "https://assets.example/native-logo.png", 88911L, null, "wzenx");
    /**
     * Same symbol as zenxNative, but its non-null address makes isNative false, and a different
     * key keeps the two apart in findByKey.
     */
    public static final Token zenxToken = new Token("zenxToken", "ZENX", "ZENX token (ERC-20)", "https://assets.example/native-logo.png", 88911L, "0xc7f0800731cf1591cb3328e450c7af3f40895c74", "wzenx");
    public static final Token wrappedZenx = new Token("wzenx", "wZENX", "Wrapped ZENX", "https://assets.example/native-logo.png", 88911L, "0x5e2b5a89c41177dbbbaf2b3b18cde1817ffc422e", "wzenx");
    public static final Token usdtxZenx = new Token("usdtxZ",
            "USDT.x",
            "USDT.x stablecoin",
            "https://assets.example/stable-logo.png",
            88911L,
            "0x417de7009c16656474c6e0c47dabd978a1ccc5e6",
            "usd");
    public static final Token bnbNative = new Token("bnb",
            "BNB",
            "BNB · network gas",
            "https://cdn.jsdelivr.net/gh/trustwallet/assets@master/blockchains/smartchain/info/logo.png",
            56L,
            null,
            null);
    public static final Token wrappedZenxBep20 = new Token("wzenxB",
            "wZENX",
            "Wrapped ZENX (BEP-20)",
            "https://assets.example/native-logo.png",
            56L,
            "0xc880fa82be66bbdff8c8b839554de08d4d883de4",
            "wzenx");
    public static final Token usdtBep20 = new Token("usdt",
            "USDT",
            "Tether USD",
            "https://cdn.jsdelivr.net/gh/trustwallet/assets@master/blockchains/smartchain/assets/0x55d398326f99059fF775485246999027B3197955/logo.png",
            56L,
            "0x55d398326f99059ff775485246999027b3197955",
            "usd");
    public static final List zenxTokens;
    public static final List bscTokens;
    public static final ArrayList allTokens;

    static {
        // usdc and usdtxBep20 have no public fields of their own. They can be reached only through
        // bscTokens, allTokens or findByKey.
        Token usdc = new Token("usdc", "USDC", "USD Coin", "https://cdn.jsdelivr.net/gh/trustwallet/assets@master/blockchains/smartchain/assets/0x8AC76a51cc950d9822D68b83fE1Ad97B32Cd580d/logo.png", 56L, "0x8ac76a51cc950d9822d68b83fe1ad97b32cd580d", "usd");
        Token usdtxBep20 = new Token("usdtxB", "USDT.x", "USDT.x (BEP-20)", "https://assets.example/stable-logo.png", 56L, "0xa13fe563c82d9bf968e34dc0ae82961d75080d25", "usd");
        zenxTokens = ViewUtils.listOfItems(new Token[]{zenxNative, zenxToken, wrappedZenx, usdtxZenx});
        bscTokens = ViewUtils.listOfItems(new Token[]{bnbNative, wrappedZenxBep20, usdtBep20, usdc, usdtxBep20});
        // Every key listed here is distinct, so findByKey has at most one match. allTokens is
        // declared as an ArrayList because findByKey casts it to one.
        allTokens = (ArrayList) CollectionsKt.plus(zenxTokens, bscTokens);
    }

    /**
     * Linear scan that returns the first token whose key equals k. An unknown key throws
     * NoSuchElementException instead of returning null. For example, findByKey("usdt") returns
     * usdtBep20 on chain 56, and findByKey("USDT") throws because matching is case-sensitive.
     */
    public static Token findByKey(String k) {
        Intrinsics.checkNotNullParameter(k, "k");
        for (Token token : (ArrayList<Token>) allTokens) {
            if (Intrinsics.areEqual(token.key, k)) {
                return token;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public static List getBscTokens() {
        return bscTokens;
    }

    public static List getZenxTokens() {
        return zenxTokens;
    }
}
