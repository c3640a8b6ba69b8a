/*
 * The wallet's overlay pieces under the names ScreenLambda uses: the overlay modifier, the Send
 * form (app.swap.WalletScreenParts.SendScreen), the token details (app.swap.WalletScreenParts.TokenDetails), the result (app.swap.WalletScreenParts.TokenResult), a link button and sp sizes.
 */
package kit;

import stubs.compose.Ui;

public final class WalletUi {
    private WalletUi() {}

    public static uicore.Modifier overlay(Object modifier) {
        return stubs.compose.Mod.of(modifier);
    }

    public static void formOverlay(app.swap.WalletController c, String key, Object composer, int changed) {
        app.swap.WalletScreenParts.SendScreen(c, key, composer, changed);
    }

    public static void detailsOverlay(app.swap.WalletController c, String key, Object composer, int changed) {
        app.swap.WalletScreenParts.TokenDetails(c, key, composer, changed);
    }

    public static void resultOverlay(app.swap.WalletController c, String key, Object composer, int changed) {
        app.swap.WalletScreenParts.TokenResult(c, key, composer, changed);
    }

    public static void linkButton(String label, long color, boolean enabled, Object onClick, Object composer, int changed, int defaults) {
        Ui.button(composer, onClick, null, enabled, () -> Ui.text(composer, label, null));
    }

    public static long sp(int size) {
        return size;
    }
}
