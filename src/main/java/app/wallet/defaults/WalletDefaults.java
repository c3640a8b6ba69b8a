package app.wallet.defaults;

/** Starting values for a map-backed WalletVault. */
public final class WalletDefaults {
    /** Last unlock time of a fresh vault: never unlocked. */
    public static long initialTime = 0L;

    private WalletDefaults() {}
}
