/*
 * Re-invokes one of three WalletScreenParts functions, chosen by variant, with the stored controller and
 * address. It always passes B.u_2.T(changed | 1) and ignores the int given to n.
 */
package app.swap;

public final class ActionContent extends P1.j_2 implements O1.e_2 {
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
    public final Object n(Object composerArg, Object changedArg) {
        Object result;
        // Variants 0 and 1 both call WalletScreenParts.SendScreen, 2 calls WalletScreenParts.TokenDetails, and 3 or any other value falls
        // through to WalletScreenParts.TokenResult.
        switch (this.variant) {
            case 0:
                B.s_2 composer = (B.s_2) composerArg;
                ((Number) changedArg).intValue();
                // For example, a stored changed of 4 is passed on as B.u_2.T(5).
                WalletScreenParts.SendScreen(this.controller, this.address, composer, B.u_2.T(this.changed | 1));
                result = D1.l_2.a;
                break;
            case 1:
                B.s_2 composer2 = (B.s_2) composerArg;
                ((Number) changedArg).intValue();
                WalletScreenParts.SendScreen(this.controller, this.address, composer2, B.u_2.T(this.changed | 1));
                result = D1.l_2.a;
                break;
            case 2:
                B.s_2 composer3 = (B.s_2) composerArg;
                ((Number) changedArg).intValue();
                WalletScreenParts.TokenDetails(this.controller, this.address, composer3, B.u_2.T(this.changed | 1));
                result = D1.l_2.a;
                break;
            default:
                B.s_2 composer4 = (B.s_2) composerArg;
                ((Number) changedArg).intValue();
                WalletScreenParts.TokenResult(this.controller, this.address, composer4, B.u_2.T(this.changed | 1));
                result = D1.l_2.a;
                break;
        }
        return result;
    }
}
