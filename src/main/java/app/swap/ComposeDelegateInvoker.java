/*
 * Re-invokes a composable target with stored arguments (kind 0): a String title and Function2
 * content go to WalletScreens.SectionTitle.
 */
package app.swap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeDelegateInvoker extends Lambda implements Function2 {
    public final Object argument;
    public final int changed;
    public final int kind;
    public final Object target;

    public ComposeDelegateInvoker(String str, Function2 function2, int i, int i2) {
        super(2);
        this.kind = 0;
        this.target = str;
        this.argument = function2;
        this.changed = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        B.s_2 composer = (B.s_2) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0: {
                // changed gets bit 0 and goes through B.u_2.T, while changedFlags is passed as
                // given.
                int updated = B.u_2.T(this.changed | 1);
                WalletScreens.SectionTitle((String) this.target, (O1.e_2) this.argument, composer, updated, this.changedFlags);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }

    public final int changedFlags;
}
