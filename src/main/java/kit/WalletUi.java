/*
 * The wallet's overlay pieces under the names ScreenLambda uses: the overlay modifier, the Send
 * form (b0.c_2.g), the token details (b0.c_2.j), the result (b0.c_2.m), a link button and sp sizes.
 */
package kit;

import stubs.compose.Ui;

public final class WalletUi {
    private WalletUi() {}

    public static uicore.Modifier overlay(Object modifier) {
        return stubs.compose.Mod.of(modifier);
    }

    public static void formOverlay(app.swap.WalletController c, String key, Object composer, int changed) {
        b0.c_2.g(c, key, composer, changed);
    }

    public static void detailsOverlay(app.swap.WalletController c, String key, Object composer, int changed) {
        b0.c_2.j(c, key, composer, changed);
    }

    public static void resultOverlay(app.swap.WalletController c, String key, Object composer, int changed) {
        b0.c_2.m(c, key, composer, changed);
    }

    public static void linkButton(String label, long color, boolean enabled, Object onClick, Object composer, int changed, int defaults) {
        Ui.button(composer, onClick, null, enabled, () -> Ui.text(composer, label, null));
    }

    public static long sp(int size) {
        return size;
    }
}
