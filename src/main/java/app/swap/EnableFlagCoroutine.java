/*
 * Runs as a two-argument suspend block whose only effect is setting flagState to TRUE. invoke
 * first uses create to build a fresh copy bound to the given continuation, then runs that copy's body invokeSuspend
 * with Unit.
 */
package app.swap;

import kotlin.Unit;

public final class EnableFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final B.h0_2 flagState;

    public EnableFlagCoroutine(B.h0_2 flagState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.flagState = flagState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new EnableFlagCoroutine(this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scopeArg;
        EnableFlagCoroutine enableFlagCoroutine = (EnableFlagCoroutine) create(coroutineScope, (kotlin.coroutines.Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        enableFlagCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invokeSuspend has no suspension point. The flag is therefore set in the same call that starts the
        // block, and Unit is returned.
        WalletHelpers.throwOnFailure(obj);
        int screenState = WalletScreens.DEFAULT_INDEX;
        this.flagState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
