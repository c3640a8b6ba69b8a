/*
 * Immutable value holder for a wallet's label, address, network and checksum, all fixed at
 * construction.
 */
package app.wallet.ui;

public final class WalletEntry {
    public final String label;
    public final String address;
    public final String network;
    public final String checksum;

    public WalletEntry(String label, String address, String network, String checksum) {
        this.label = label;
        this.address = address;
        this.network = network;
        this.checksum = checksum;
    }
}
