/*
 * Immutable value holder for a network's name, currency symbol, RPC URL and explorer URL, all
 * fixed at construction.
 */
package app.wallet.ui;

public final class WalletEntry {
    public final String name;
    public final String symbol;
    public final String rpcUrl;
    public final String explorerUrl;

    public WalletEntry(String name, String symbol, String rpcUrl, String explorerUrl) {
        this.name = name;
        this.symbol = symbol;
        this.rpcUrl = rpcUrl;
        this.explorerUrl = explorerUrl;
    }
}
