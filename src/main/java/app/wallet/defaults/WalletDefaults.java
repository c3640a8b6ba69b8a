/*
 * Starting values for a map-backed WalletVault (its no-argument constructor): a fresh vault was
 * never unlocked.
 */
package app.wallet.defaults;

public final class WalletDefaults {
    /** Last unlock time of a fresh vault: never unlocked. */
    public static long initialTime = 0L;

    private WalletDefaults() {}
}
