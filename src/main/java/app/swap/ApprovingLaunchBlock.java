/*
 * Serves as a no-argument action that starts a token approval. It writes an "Approving <symbol>…"
 * status and clears the error. It then passes BuildersKt.launch the view model's scope and a new
 * ApproveTokenFlow, which carries the view model, token, DexConfig, amount, network and four UI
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
    public final DexConfig dex;
    public final B.h0_2 messageState;
    public final B.n0_2 chainState;
    public final Token token;
    public final B.h0_2 busyState;
    public final Network network;
    public final WalletController viewModel;

    /**
     * Parameters map by position: the first B.h0_2 becomes busyState, the second messageState and
     * the last allowanceState. DexConfig is stored as dex.
     */
    public ApprovingLaunchBlock(Token token, WalletController viewModel, B.h0_2 busyState, B.h0_2 messageState, DexConfig dex, BigInteger amount, Network network, B.n0_2 chainState, B.h0_2 allowanceState) {
        super(0);
        this.token = token;
        this.viewModel = viewModel;
        this.busyState = busyState;
        this.messageState = messageState;
        this.dex = dex;
        this.amount = amount;
        this.network = network;
        this.chainState = chainState;
        this.allowanceState = allowanceState;
    }

    public final B.h0_2 allowanceState;

    @Override
    public final Object invoke() {
        // Status and error are written synchronously on invoke, before the flow is even created.
        // Both updates are visible ahead of any work the flow does.
        this.busyState.setValue("Approving " + this.token.symbol + "…");
        this.messageState.setValue(null);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.viewModel.owner;
        // ApproveTokenFlow takes the states in a different order from this constructor: chain,
        // then error, then allowance, with status last.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApproveTokenFlow(this.viewModel, this.token, this.dex, this.amount, this.network, this.chainState, this.messageState, this.allowanceState, this.busyState, null));
        return Unit.INSTANCE;
    }
}
