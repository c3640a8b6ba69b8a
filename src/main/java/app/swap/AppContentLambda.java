/*
 * Two composable bodies share one class. Any branch other than 0 wraps a new branch-0 instance in
 * Widgets.AppTheme, and branch 0 draws WalletScreens.TabContent for the activity's `ctl`
 * controller.
 */
package app.swap;

import components.Widgets;
import network.zenx.app.ui.AppActivity;

public final class AppContentLambda extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppActivity activity;
    public final int branch;

    public AppContentLambda(AppActivity appActivity, int branch) {
        super(2);
        this.branch = branch;
        this.activity = appActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.branch) {
            case 0:
                B.s_2 composer = (B.s_2) composerArg;
                // If the flags masked with 11 equal 2 and composer.G() holds, the body is skipped
                // through composer.U().
                if ((((Number) changedArg).intValue() & 11) == 2 && composer.G()) {
                    composer.U();
                } else {
                    AppActivity appActivity = this.activity;
                    WalletController walletController = appActivity.ctl;
                    // Requires `ctl` to be assigned before composition. If it is null,
                    // Intrinsics.throwUninitializedPropertyAccessException("ctl") runs and throw null follows.
                    if (walletController == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ctl");
                        throw null;
                    }
                    WalletScreens.TabContent(walletController, composer, 8);
                }
                return unit;
            default:
                B.s_2 composer2 = (B.s_2) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer2.G()) {
                    composer2.U();
                } else {
                    // The inner content is wrapped through J.f_2.b with a fixed key and is
                    // re-created on each pass.
                    Widgets.AppTheme(J.f_2.b(composer2, 419610534, new AppContentLambda(this.activity, 0)), composer2, 6);
                }
                return unit;
        }
    }
}
