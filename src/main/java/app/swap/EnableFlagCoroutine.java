/*
 * Runs as a two-argument suspend block whose only effect is setting flagState to TRUE. invoke
 * first uses l to build a fresh copy bound to the given continuation, then runs that copy's body r
 * with Unit.
 */
package app.swap;

import kotlin.Unit;

public final class EnableFlagCoroutine extends J1.j_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final B.h0_2 flagState;

    public EnableFlagCoroutine(B.h0_2 mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.flagState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation l(kotlin.coroutines.Continuation continuation, Object obj) {
        return new EnableFlagCoroutine(this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        EnableFlagCoroutine enableFlagCoroutine = (EnableFlagCoroutine) l((kotlin.coroutines.Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        enableFlagCoroutine.r(unit);
        return unit;
    }

    @Override
    public final Object r(Object obj) {
        // r has no suspension point. The flag is therefore set in the same call that starts the
        // block, and Unit is returned.
        E1.l_2.X(obj);
        int screenState = WalletScreens.DEFAULT_INDEX;
        this.flagState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
