/*
 * The wallet's overlay pieces under the names ScreenLambda uses: the overlay modifier, the Send
 * form (b0.WalletScreenParts.SendScreen), the token details (b0.WalletScreenParts.TokenDetails), the result (b0.WalletScreenParts.TokenResult), a link button and sp sizes.
 */
package kit;

import stubs.compose.Ui;

public final class WalletUi {
    private WalletUi() {}

    public static uicore.Modifier overlay(Object modifier) {
        return stubs.compose.Mod.of(modifier);
    }

    public static void formOverlay(app.swap.WalletController c, String key, Object composer, int changed) {
        b0.WalletScreenParts.SendScreen(c, key, composer, changed);
    }

    public static void detailsOverlay(app.swap.WalletController c, String key, Object composer, int changed) {
        b0.WalletScreenParts.TokenDetails(c, key, composer, changed);
    }

    public static void resultOverlay(app.swap.WalletController c, String key, Object composer, int changed) {
        b0.WalletScreenParts.TokenResult(c, key, composer, changed);
    }

    public static void linkButton(String label, long color, boolean enabled, Object onClick, Object composer, int changed, int defaults) {
        Ui.button(composer, onClick, null, enabled, () -> Ui.text(composer, label, null));
    }

    public static long sp(int size) {
        return size;
    }
}
