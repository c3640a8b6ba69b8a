/*
 * Immutable value for one token on one chain: its key, display symbol and name, logo URL, numeric
 * chain id, contract address and a grouping value kept in wrappedSymbol. Two instances are equal
 * only when all seven fields match. getChain turns the chain id into a Network through
 * Chains.forChainId.
 */
package app.arena.wallet;

import kotlin.jvm.internal.Intrinsics;

public final class Token {
    public final String key;
    public final String symbol;
    public final String name;
    public final String imageUrl;
    public final long chainId;
    public final String address;
    public final String wrappedSymbol;

    public Token(String key, String symbol, String name, String imageUrl, long chainId, String address, String wrappedSymbol) {
        this.key = key;
        this.symbol = symbol;
        this.name = name;
        this.imageUrl = imageUrl;
        this.chainId = chainId;
        this.address = address;
        this.wrappedSymbol = wrappedSymbol;
    }

    /**
     * A null address marks the chain's native gas coin, for example zenxNative and bnbNative.
     * zenxToken shares the ZENX symbol but has an address, so it is not native.
     */
    public final boolean isNative() {
        return this.address == null;
    }

    public final Network getChain() {
        return Chains.forChainId(this.chainId);
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Token)) {
            return false;
        }
        Token token = (Token) obj;
        return Intrinsics.areEqual(this.key, token.key)
                && Intrinsics.areEqual(this.symbol, token.symbol)
                && Intrinsics.areEqual(this.name, token.name)
                && Intrinsics.areEqual(this.imageUrl, token.imageUrl)
                && this.chainId == token.chainId
                && Intrinsics.areEqual(this.address, token.address)
                && Intrinsics.areEqual(this.wrappedSymbol, token.wrappedSymbol);
    }

    /**
     * Uses the usual multiply-by-31 pattern. key, symbol, name and imageUrl are dereferenced
     * directly, so only address and wrappedSymbol may be null here, and a null one adds 0.
     * Long.hashCode folds the 64-bit chainId into an int.
     */
    public int hashCode() {
        int hash = this.key.hashCode();
        hash = (hash * 31) + this.symbol.hashCode();
        hash = (hash * 31) + this.name.hashCode();
        hash = (hash * 31) + this.imageUrl.hashCode();
        hash = (hash * 31) + Long.hashCode(this.chainId);
        hash = (hash * 31) + (this.address == null ? 0 : this.address.hashCode());
        hash = (hash * 31) + (this.wrappedSymbol == null ? 0 : this.wrappedSymbol.hashCode());
        return hash;
    }

    /**
     * The wrappedSymbol field appears under the label px in this output.
     */
    public String toString() {
        return "Token(key=" + this.key
                + ", sym=" + this.symbol
                + ", name=" + this.name
                + ", img=" + this.imageUrl
                + ", chain=" + this.chainId
                + ", addr=" + this.address
                + ", px=" + this.wrappedSymbol + ")";
    }

    /** The price group ("usd", "wzenx"), held in wrappedSymbol. */
    public final String getPeggedTo() {
        return this.wrappedSymbol;
    }

    public final Network getNetwork() {
        return getChain();
    }

    /** The contract address (null for the native coin). */
    public final String getContract() {
        return this.address;
    }
}
