/*
 * The Wallet tab: the wallet header (address), the token balances, the network line and, with a
 * wallet, its settings card (backup, explorer, bridge, lock). The first three sections are
 * composables with their restart blocks (ComposeInvoker kinds 3, 4 and 5).
 */
package app.home;

import app.arena.wallet.WalletRepository;
import app.swap.WalletController;
import app.swap.WalletSettingsCard;
import lambdas.ComposableLambdas;
import widgets.Components;
import stubs.compose.Ui;

public final class RewardsHome {
    private RewardsHome() {}

    public static void HomeScreen(WalletController c, Object composer, int changed) {
        Ui.layout(composer, "Column", androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.a.b(1.0F), 16, 0.0F, 2), () -> {
            E1.l_2.a(c, composer, 0);
            E1.l_2.g(c, composer, 0);
            sections.SnapshotState.SnapshotSection(c, composer, 0);
            String address = WalletRepository.INSTANCE.getAddress();
            if (address != null) {
                O1.a noBackupPrompt = () -> kotlin.Unit.INSTANCE;
                Components.Card(null, 0.0F, null, ComposableLambdas.create(composer, 1496163418, new WalletSettingsCard(noBackupPrompt, c, address)),
                        composer, 3072, 7);
            }
        });
    }
}
