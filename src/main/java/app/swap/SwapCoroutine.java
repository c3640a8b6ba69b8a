/*
 * Serves as a no-argument action that starts a swap from fromToken to toToken. It shows
 * "Swapping…" and clears the error. It then passes BuildersKt.launch the view model's scope and a new
 * SwapFlow, which carries both tokens, the amount, slippage, view model, DexConfig, network and
 * five UI states.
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
    public final DexConfig dex;
    public final B.n0_2 chainState;
    public final B.h0_2 messageState;
    public final B.h0_2 toKeyState;
    public final Token fromToken;
    /**
     * Stored as given and handed to SwapFlow without any check or rounding.
     */
    public final double slippagePercent;
    public final B.h0_2 amountInput;
    public final B.h0_2 busyState;
    public final Network network;
    public final Token toToken;
    public final WalletController viewModel;

    /**
     * Parameters map by position: the first and second B.h0_2 become busyState and messageState,
     * and the third becomes toKeyState. The B.n0_2 becomes chainState and the last B.h0_2 becomes
     * amountInput.
     */
    public SwapCoroutine(WalletController viewModel, B.h0_2 busyState, B.h0_2 messageState, Token fromToken, Token toToken, BigInteger amount, double slippagePercent, DexConfig dex, Network network, B.h0_2 toKeyState, B.n0_2 chainState, B.h0_2 amountInput) {
        super(0);
        this.viewModel = viewModel;
        this.busyState = busyState;
        this.messageState = messageState;
        this.fromToken = fromToken;
        this.toToken = toToken;
        this.amount = amount;
        this.slippagePercent = slippagePercent;
        this.dex = dex;
        this.network = network;
        this.toKeyState = toKeyState;
        this.chainState = chainState;
        this.amountInput = amountInput;
    }

    @Override
    public final Object invoke() {
        // Both writes happen synchronously before SwapFlow is built, so the status text and the
        // cleared error do not wait on the swap.
        this.busyState.setValue("Swapping…");
        this.messageState.setValue(null);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.viewModel.owner;
        // SwapFlow receives toKey, chain and error, then amount input, with status last. This
        // differs from the constructor order, so check positions when editing.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SwapFlow(this.fromToken, this.toToken, this.amount, this.slippagePercent, this.viewModel, this.dex, this.network, this.toKeyState, this.chainState, this.messageState, this.amountInput, this.busyState, null));
        return Unit.INSTANCE;
    }
}
