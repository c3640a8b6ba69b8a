/*
 * Maps a fixed branch number to one WalletController action: back navigation with a fallback, tab
 * selection, launching no-op WalletAction work, removing the wallet, refreshing, and setting the swap
 * target. Each callback site creates its own instance with the branch it needs, and invoke() always
 * returns the unit value.
 */
package app.swap;

import app.arena.wallet.WalletRepository;

import java.util.List;

public final class WalletNavActions extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final int branch;
    public final WalletController viewModel;

    public WalletNavActions(WalletController walletController, int branch) {
        super(0);
        this.branch = branch;
        this.viewModel = walletController;
    }

    @Override
    public final Object invoke() {
        Screen earnTab = Screen.Earn;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        WalletController walletController = this.viewModel;
        switch (this.branch) {
            // Case 0 falls back to the Wallet tab when goBack returns false. Case 1
            // ignores that result.
            case 0:
                if (!walletController.goBack()) {
                    walletController.selectTab(Screen.Wallet);
                }
                return unit;
            case 1:
                walletController.goBack();
                return unit;
            case 2:
                List list = GameRewardsGrid.games;
                WalletAction idleAction = WalletAction.IDLE;
                // The controller is null-checked before being wrapped in ActionLambda with
                // WalletAction.IDLE.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(walletController, "<this>");
                walletController.launchInScope(new ActionLambda(walletController, idleAction, 0));
                return unit;
            case 3:
                walletController.launchInScope(WalletAction.SKIP);
                return unit;
            case 4:
                walletController.launchInScope(WalletAction.NONE);
                return unit;
            case 5:
                // The wallet is cleared before the toast is shown.
                WalletRepository walletStore = WalletRepository.INSTANCE;
                walletStore.clearWallet(null);
                walletController.showToast("Wallet removed from this phone");
                return unit;
            case 6:
                walletController.selectTab(earnTab);
                return unit;
            case 7:
                // The refresh flow is launched on the controller's scope.
                WalletRefreshFlow walletRefreshFlow = new WalletRefreshFlow(2, null);
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) walletController.owner, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, walletRefreshFlow);
                return unit;
            case 8:
                // Case 8 passes no token keys. Case 9 passes "wzenxB" as the second key.
                WalletController.openSwapWithDefaults(walletController, null, null, 3);
                return unit;
            case 9:
                WalletController.openSwapWithDefaults(walletController, null, "wzenxB", 1);
                return unit;
            case 10:
                walletController.selectTab(earnTab);
                return unit;
            // Any branch above 10, or below 0, launches WalletAction.NOOP.
            default:
                walletController.launchInScope(WalletAction.NOOP);
                return unit;
        }
    }
}
