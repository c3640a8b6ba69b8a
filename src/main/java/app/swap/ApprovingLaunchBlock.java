/*
 * Serves as a no-argument action that starts a token approval. It writes an "Approving <symbol>…"
 * status and clears the error. It then passes BuildersKt.launch the view model's scope and a new
 * ApproveTokenFlow, which carries the view model, token, DexConfig, amount, spec and four UI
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

public final class ApprovingLaunchBlock extends Lambda implements Function0 {
    public final BigInteger amount;
    public final DexConfig approvalStep;
    public final B.h0_2 errorState;
    public final B.n0_2 pendingState;
    public final Token request;
    public final B.h0_2 statusState;
    public final Network tokenSpec;
    public final WalletController viewModel;

    /**
     * Parameters map by position: the first B.h0_2 becomes statusState, the second errorState and
     * the last loadingState. DexConfig is stored as approvalStep.
     */
    public ApprovingLaunchBlock(Token token, WalletController rewardsViewModel, B.h0_2 mutableState, B.h0_2 mutableState2, DexConfig dexConfig, BigInteger bigInteger, Network tokenSpec, B.n0_2 pendingState, B.h0_2 mutableState3) {
        super(0);
        this.request = token;
        this.viewModel = rewardsViewModel;
        this.statusState = mutableState;
        this.errorState = mutableState2;
        this.approvalStep = dexConfig;
        this.amount = bigInteger;
        this.tokenSpec = tokenSpec;
        this.pendingState = pendingState;
        this.loadingState = mutableState3;
    }

    public final B.h0_2 loadingState;

    @Override
    public final Object invoke() {
        // Status and error are written synchronously on invoke, before the flow is even created.
        // Both updates are visible ahead of any work the flow does.
        this.statusState.setValue("Approving " + this.request.symbol + "…");
        this.errorState.setValue(null);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.viewModel.owner;
        B.h0_2 mutableState = this.statusState;
        Token token = this.request;
        DexConfig dexConfig = this.approvalStep;
        BigInteger bigInteger = this.amount;
        Network tokenSpec = this.tokenSpec;
        B.n0_2 pendingState = this.pendingState;
        B.h0_2 mutableState2 = this.errorState;
        B.h0_2 mutableState3 = this.loadingState;
        // ApproveTokenFlow takes the states in a different order from this constructor: pending,
        // then error, then loading, with status last.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApproveTokenFlow(this.viewModel, token, dexConfig, bigInteger, tokenSpec, pendingState, mutableState2, mutableState3, mutableState, null));
        return Unit.INSTANCE;
    }
}
