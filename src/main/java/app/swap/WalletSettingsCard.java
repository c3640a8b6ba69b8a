/*
 * Draws the wallet settings card as four rows through WalletScreenParts.SettingsRow, each with its own click action:
 * settings and backup, explorer link, bridge, and lock wallet.
 */
package app.swap;

public final class WalletSettingsCard extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final kotlin.jvm.functions.Function0 onBackup;
    public final WalletController controller;
    public final String address;
    public WalletSettingsCard(kotlin.jvm.functions.Function0 onBackup, WalletController controller, String address) {
        super(3);
        this.onBackup = onBackup;
        this.controller = controller;
        this.address = address;
    }
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        q.w_2 scope = (q.w_2) receiver;
        B.s_2 composer = (B.s_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$Card");
        // The rows are skipped, and only composer.U() runs, when changed & 81 equals 16 and
        // composer.G() is true; for example, changed 16 with G true draws nothing.
        if ((changed & 81) != 16 || !composer.G()) {
            WalletScreenParts.SettingsRow("Wallet settings & backup", 0L, false, new ActionLambda(this.onBackup, this.controller, 1), composer, 6, 6);
            WalletScreenParts.SettingsRow("View on explorer", 0L, false, new WalletAction(this.controller, this.address, 0), composer, 6, 6);
            WalletScreenParts.SettingsRow("Bridge KORU \u21c4 BNB Chain", 0L, false, new ActionLambda(this.onBackup, this.controller, 2), composer, 6, 6);
            // Only the lock row passes WalletColors.danger, true and flags 390 and 0, and it
            // builds ActionLambda with the controller before onBackup.
            WalletScreenParts.SettingsRow("Lock wallet", WalletColors.danger, true, new ActionLambda(this.controller, this.onBackup, 3), composer, 390, 0);
        } else {
            composer.U();
        }
        return kotlin.Unit.INSTANCE;
    }
}
