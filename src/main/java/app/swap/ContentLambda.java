/*
 * Supplies three shared two-argument content functions. Variant 0 draws the staking label text at
 * size 13 in WalletColors.textSecondary, and variants 1 and 2 make the same z.u_2.a_2.a call with
 * WalletColors.muted. Bullet and PressContent wrap these singletons in J.a, and every call returns
 * kotlin.Unit.INSTANCE.
 */
package app.swap;

public final class ContentLambda extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public static final ContentLambda stakingText;
    public static final ContentLambda leadingIcon;
    public static final ContentLambda trailingIcon;
    /**
     * Selects the branch in invoke; the static instances use 0, 1 and 2, and any other value takes the
     * default branch.
     */
    public final int variant;
    static {
        stakingText = new ContentLambda(2, 0);
        leadingIcon = new ContentLambda(2, 1);
        trailingIcon = new ContentLambda(2, 2);
    }
    public ContentLambda(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object result;
        switch (this.variant) {
            case 0:
                B.s_2 composer = (B.s_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // When changed & 11 equals 2 and composer.G() is true, only composer.U() runs and
                // nothing is drawn; for example, changed 2 with G true skips, while changed 3
                // draws because 3 & 11 is 3.
                if ((changed & 11) == 2 && composer.G()) {
                    composer.U();
                } else {
                    widgets.WalletComposables.Label("KORU staking", 13, WalletColors.textSecondary, null, false, null, 0, false, composer, 438, 248);
                }
                result = kotlin.Unit.INSTANCE;
                break;
            case 1:
                B.s_2 composer2 = (B.s_2) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if ((changed2 & 11) == 2 && composer2.G()) {
                    composer2.U();
                } else {
                    z.u_2.a_2.a(null, 0.0f, 0.0f, null, WalletColors.muted, composer2, 196608, 15);
                }
                result = kotlin.Unit.INSTANCE;
                break;
            default:
                B.s_2 composer3 = (B.s_2) composerArg;
                int changed3 = ((Number) changedArg).intValue();
                if ((changed3 & 11) == 2 && composer3.G()) {
                    composer3.U();
                } else {
                    z.u_2.a_2.a(null, 0.0f, 0.0f, null, WalletColors.muted, composer3, 196608, 15);
                }
                result = kotlin.Unit.INSTANCE;
                break;
        }
        return result;
    }
}
