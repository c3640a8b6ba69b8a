/*
 * Re-invokes one of three WalletScreenParts functions, chosen by variant, with the stored controller and
 * address. It always passes B.u_2.T(changed | 1) and ignores the int given to invoke.
 */
package app.swap;

public final class ActionContent extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int variant;
    public final WalletController controller;
    public final String address;
    public final int changed;
    public ActionContent(WalletController walletController, String address, int changed, int variant) {
        super(2);
        this.variant = variant;
        this.controller = walletController;
        this.address = address;
        this.changed = changed;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object result;
        // Variants 0 and 1 both call WalletScreenParts.SendScreen, 2 calls WalletScreenParts.TokenDetails, and 3 or any other value falls
        // through to WalletScreenParts.TokenResult.
        switch (this.variant) {
            case 0:
                B.s_2 composer = (B.s_2) composerArg;
                ((Number) changedArg).intValue();
                // For example, a stored changed of 4 is passed on as B.u_2.T(5).
                WalletScreenParts.SendScreen(this.controller, this.address, composer, B.u_2.T(this.changed | 1));
                result = kotlin.Unit.INSTANCE;
                break;
            case 1:
                B.s_2 composer2 = (B.s_2) composerArg;
                ((Number) changedArg).intValue();
                WalletScreenParts.SendScreen(this.controller, this.address, composer2, B.u_2.T(this.changed | 1));
                result = kotlin.Unit.INSTANCE;
                break;
            case 2:
                B.s_2 composer3 = (B.s_2) composerArg;
                ((Number) changedArg).intValue();
                WalletScreenParts.TokenDetails(this.controller, this.address, composer3, B.u_2.T(this.changed | 1));
                result = kotlin.Unit.INSTANCE;
                break;
            default:
                B.s_2 composer4 = (B.s_2) composerArg;
                ((Number) changedArg).intValue();
                WalletScreenParts.TokenResult(this.controller, this.address, composer4, B.u_2.T(this.changed | 1));
                result = kotlin.Unit.INSTANCE;
                break;
        }
        return result;
    }
}
