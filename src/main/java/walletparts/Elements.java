/*
 * The wallet's text, info-row and token-icon pieces under the names ScreenLambda uses; each hands on
 * to the piece the rest of the wallet calls (widgets.WalletComposables.Label, widgets.WalletComposables.InfoRow, components.Widgets.TokenIcon).
 */
package walletparts;

public final class Elements {
    private Elements() {}

    public static void label(String text, int size, long color, Object weight, boolean italic, Object modifier, int maxLines, boolean center,
            Object composer, int changed, int defaults) {
        widgets.WalletComposables.Label(text, size, color, weight, italic, modifier, maxLines, center, composer, changed, defaults);
    }

    public static void infoRow(String label, String value, long color, boolean clickable, Object onClick, Object composer, int changed, int defaults) {
        widgets.WalletComposables.InfoRow(label, value, color, clickable, onClick, composer, changed, defaults);
    }

    public static void tokenIcon(app.arena.wallet.Token token, float size, boolean small, Object composer, int changed, int defaults) {
        components.Widgets.TokenIcon(token, size, small, composer, changed, defaults);
    }
}
