/*
 * Re-invokes WalletScreenParts.CopyButton with the stored controller, action and changed value. Both variants make the
 * same call, and the int passed to invoke is read but unused.
 */
package app.swap;

public final class CopyButtonContent extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int variant;
    public final WalletController controller;
    public final kotlin.jvm.functions.Function0 action;
    public final int changed;
    public CopyButtonContent(WalletController walletController, kotlin.jvm.functions.Function0 action, int changed, int variant) {
        super(2);
        this.variant = variant;
        this.controller = walletController;
        this.action = action;
        this.changed = changed;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                B.s_2 composer = (B.s_2) composerArg;
                ((Number) changedArg).intValue();
                // changed | 1 sets the lowest bit before B.u_2.T; for example, 6 becomes 7 and 7
                // stays 7.
                WalletScreenParts.CopyButton(this.controller, this.action, composer, B.u_2.T(this.changed | 1));
                break;
            default:
                B.s_2 composer2 = (B.s_2) composerArg;
                ((Number) changedArg).intValue();
                WalletScreenParts.CopyButton(this.controller, this.action, composer2, B.u_2.T(this.changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
