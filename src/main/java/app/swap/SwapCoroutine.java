/*
 * Serves as a no-argument action that starts a swap from fromToken to toToken. It shows
 * "Swapping…" and clears the error. It then passes BuildersKt.launch the view model's scope and a new
 * SwapFlow, which carries both tokens, the amount, rate, view model, DexConfig, spec and five UI
 * states.
 */
package app.swap;

import java.math.BigInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.arena.wallet.DexConfig;
import app.arena.wallet.Token;
import app.arena.wallet.Network;

public final class SwapCoroutine extends Lambda implements Function0 {
    public final BigInteger amount;
    public final DexConfig approvalStep;
    public final B.n0_2 action;
    public final B.h0_2 errorState;
    public final B.h0_2 loadingState;
    public final Token fromToken;
    /**
     * Stored as given and handed to SwapFlow without any check or rounding.
     */
    public final double rate;
    public final B.h0_2 resultState;
    public final B.h0_2 statusState;
    public final Network tokenSpec;
    public final Token toToken;
    public final WalletController viewModel;

    /**
     * Parameters map by position: the first and second B.h0_2 become statusState and errorState,
     * and the third becomes loadingState. The B.n0_2 becomes action and the last B.h0_2 becomes
     * resultState.
     */
    public SwapCoroutine(WalletController rewardsViewModel, B.h0_2 mutableState, B.h0_2 mutableState2, Token token, Token token2, BigInteger bigInteger, double d, DexConfig dexConfig, Network tokenSpec, B.h0_2 mutableState3, B.n0_2 pendingState, B.h0_2 mutableState4) {
        super(0);
        this.viewModel = rewardsViewModel;
        this.statusState = mutableState;
        this.errorState = mutableState2;
        this.fromToken = token;
        this.toToken = token2;
        this.amount = bigInteger;
        this.rate = d;
        this.approvalStep = dexConfig;
        this.tokenSpec = tokenSpec;
        this.loadingState = mutableState3;
        this.action = pendingState;
        this.resultState = mutableState4;
    }

    @Override
    public final Object invoke() {
        // Both writes happen synchronously before SwapFlow is built, so the status text and the
        // cleared error do not wait on the swap.
        this.statusState.setValue("Swapping…");
        this.errorState.setValue(null);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.viewModel.owner;
        B.h0_2 mutableState = this.statusState;
        Token token = this.fromToken;
        Token token2 = this.toToken;
        BigInteger bigInteger = this.amount;
        double d = this.rate;
        DexConfig dexConfig = this.approvalStep;
        Network tokenSpec = this.tokenSpec;
        B.h0_2 mutableState2 = this.loadingState;
        B.n0_2 pendingState = this.action;
        B.h0_2 mutableState3 = this.errorState;
        B.h0_2 mutableState4 = this.resultState;
        // SwapFlow receives loading, action and error, then result, with status last. This differs
        // from the constructor order, so check positions when editing.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SwapFlow(token, token2, bigInteger, d, this.viewModel, dexConfig, tokenSpec, mutableState2, pendingState, mutableState3, mutableState4, mutableState, null));
        return Unit.INSTANCE;
    }
}
