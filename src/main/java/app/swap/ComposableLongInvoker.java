/*
 * Re-invokes WalletScreens.Icon with the stored X.f_2, long and int, the composer, and
 * changedFlags with bit 0 set through B.u_2.T. count is passed as the last argument.
 */
package app.swap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposableLongInvoker extends Lambda implements Function2 {
    public final X.f_2 animation;
    public final int count;
    public final int start;
    public final long startTime;

    /**
     * The fourth parameter becomes changedFlags and the fifth becomes count, so the two are easy
     * to swap.
     */
    public ComposableLongInvoker(X.f_2 imageVector, long j, int i, int i2, int i3) {
        super(2);
        this.animation = imageVector;
        this.startTime = j;
        this.start = i;
        this.changedFlags = i2;
        this.count = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        B.s_2 composer = (B.s_2) obj;
        ((Number) obj2).intValue();
        int updated = B.u_2.T(this.changedFlags | 1);
        WalletScreens.Icon(this.animation, this.startTime, this.start, composer, updated, this.count);
        return Unit.INSTANCE;
    }

    public final int changedFlags;
}
