/*
 * The network line of the Wallet tab: chain 88911's latest block and gas price, once read.
 */
package sections;

import app.arena.wallet.WalletRepository;
import app.swap.ComposeInvoker;
import app.swap.WalletColors;
import app.swap.WalletController;
import stubs.compose.ComposerCore;
import widgets.Components;

public final class NetworkSection {
    private NetworkSection() {}

    /**
     * Shows nothing until the repository has a block number; gas is added only once it has been
     * read too. For example, block 1200 at 2.46 gwei gives "Block 1200 · gas 2.5 gwei", and
     * Locale.US keeps the dot.
     */
    public static void NetworkLine(WalletController c, Object composer, int changed) {
        ComposerCore core = (ComposerCore) composer;
        core.startRestartGroup(1688391212);
        Long block = WalletRepository.INSTANCE.getBlockNumber().getValue();
        Double gwei = WalletRepository.INSTANCE.getGasPrice().getValue();
        if (block != null) {
            String gas = gwei == null ? "" : String.format(java.util.Locale.US, " \u00b7 gas %.1f gwei", gwei);
            Components.Label("Block " + block + gas, 12, WalletColors.muted, null, false, null, 1, false, composer, 0, 0);
        }
        runtime.RestartScope scope = core.endRestartGroup();
        // A null scope leaves nothing to restart; otherwise ComposeInvoker kind 5 reruns this line
        // with the same controller and flags.
        if (scope != null) scope.updateBlock = new ComposeInvoker(c, changed, 5);
    }
}
