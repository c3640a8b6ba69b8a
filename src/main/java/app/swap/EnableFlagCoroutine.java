/*
 * Runs as a two-argument suspend block whose only effect is setting flagState to TRUE. invoke
 * first uses l to build a fresh copy bound to the given continuation, then runs that copy's body r
 * with Unit.
 */
package app.swap;

import kotlin.Unit;

public final class EnableFlagCoroutine extends J1.j_2 implements O1.e_2 {
    public final B.h0_2 flagState;

    public EnableFlagCoroutine(B.h0_2 flagState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.flagState = flagState;
    }

    @Override
    public final kotlin.coroutines.Continuation l(kotlin.coroutines.Continuation continuation, Object obj) {
        return new EnableFlagCoroutine(this.flagState, continuation);
    }

    @Override
    public final Object n(Object scopeArg, Object continuationArg) {
        return invoke(scopeArg, continuationArg);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scopeArg;
        EnableFlagCoroutine enableFlagCoroutine = (EnableFlagCoroutine) l((kotlin.coroutines.Continuation) continuationArg, coroutineScope);
        Unit unit = Unit.INSTANCE;
        enableFlagCoroutine.r(unit);
        return unit;
    }

    @Override
    public final Object r(Object obj) {
        // r has no suspension point. The flag is therefore set in the same call that starts the
        // block, and Unit is returned.
        WalletHelpers.throwOnFailure(obj);
        int screenState = WalletScreens.DEFAULT_INDEX;
        this.flagState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
