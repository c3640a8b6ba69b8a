/*
 * Re-invokes one of two composables from stored values. Kind 0 passes them to WalletHelpers.h as a
 * String, Token, BigInteger, Function0, G0.d_2 and J.a. Any other kind passes them to
 * Easing.TabButton as m.g0_2, N.l_2, Function1, N.d_2, Function1 and J.a.
 */
package app.swap;

import java.math.BigInteger;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import tabs.Easing;
import app.arena.wallet.Token;

public final class ComposableDispatchLambda extends Lambda implements Function2 {
    public final Object account;
    public final Function action;
    public final Function callback;
    public final int flags;
    public final int kind;
    public final Object label;
    public final Object scope;
    public final Object value;

    /**
     * The generic fields are cast only inside invoke, so a value that does not fit the chosen kind
     * fails with ClassCastException at call time, not here. flags comes before kind.
     */
    public ComposableDispatchLambda(Object label, Object account, Object value, Object scope, Function callback, J.a actionScope, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.label = label;
        this.account = account;
        this.value = value;
        this.scope = scope;
        this.callback = callback;
        this.action = actionScope;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                B.s_2 composer = (B.s_2) composerArg;
                ((Number) changedArg).intValue();
                // Bit 0 of flags is set before B.u_2.T in both branches, and the Function2 int
                // argument is ignored.
                int changed = B.u_2.T(this.flags | 1);
                WalletHelpers.h((String) this.label, (Token) this.account, (BigInteger) this.value, (Function0) this.scope, (G0.d_2) this.callback, (J.a) this.action, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                B.s_2 composer = (B.s_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = B.u_2.T(this.flags | 1);
                Easing.TabButton((m.g0_2) this.label, (N.l_2) this.account, (Function1) this.value, (N.d_2) this.scope, (Function1) this.callback, (J.a) this.action, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
