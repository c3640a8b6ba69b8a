/*
 * The wallet's colours under the names ScreenLambda reads: the same values as app.swap.WalletColors;
 * the overlay's scrim is the wallet's background (the overlay covers the tabs), the body font the
 * platform default.
 */
package screens;

public final class WalletColors {
    private WalletColors() {}

    public static final long scrim = app.swap.WalletColors.background;
    public static final long secondaryText = app.swap.WalletColors.secondaryText;
    public static final long primaryText = app.swap.WalletColors.primaryText;
    public static final long accent = app.swap.WalletColors.accent;
    public static final Object bodyFont = null;
}
