/*
 * The Wallet tab: the wallet header (address, with the wallet sheet that holds the settings rows),
 * the token balances and the network line, composables with their restart blocks (ComposeInvoker
 * kinds 3, 4 and 5).
 */
package app.home;

import app.swap.WalletController;
import stubs.compose.Ui;

public final class RewardsHome {
    private RewardsHome() {}

    public static void HomeScreen(WalletController controller, Object composer, int changed) {
        Ui.layout(composer, "Column", androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.a.b(1.0F), 16, 0.0F, 2), () -> {
            app.swap.WalletHelpers.WalletHeader(controller, composer, 0);
            app.swap.WalletHelpers.TokenList(controller, composer, 0);
            sections.NetworkSection.NetworkLine(controller, composer, 0);
        });
    }
}
