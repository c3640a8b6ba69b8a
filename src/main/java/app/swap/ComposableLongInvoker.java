/*
 * Re-invokes WalletScreens.Icon with the stored X.f_2, long and int, the composer, and
 * changedFlags with bit 0 set through B.u_2.T. defaults is passed as the last argument.
 */
package app.swap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposableLongInvoker extends Lambda implements Function2 {
    public final X.f_2 icon;
    public final int defaults;
    public final int size;
    public final long tint;

    /**
     * The fourth parameter becomes changedFlags and the fifth becomes defaults, so the two are easy
     * to swap.
     */
    public ComposableLongInvoker(X.f_2 imageVector, long tint, int size, int changedFlags, int defaults) {
        super(2);
        this.icon = imageVector;
        this.tint = tint;
        this.size = size;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        B.s_2 composer = (B.s_2) composerArg;
        ((Number) changedArg).intValue();
        int updated = B.u_2.T(this.changedFlags | 1);
        WalletScreens.Icon(this.icon, this.tint, this.size, composer, updated, this.defaults);
        return Unit.INSTANCE;
    }

    public final int changedFlags;
}
