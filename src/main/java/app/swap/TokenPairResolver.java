/*
 * Coroutine step that consumes the controller's pendingSwap pair once, picks a chain, fills the
 * two token-key states, and then clears the amount text and error. pendingSwap is reset to null
 * before anything else, so a pending request is applied only once. The chain id comes from
 * whichever key in the pair is non-null, which also picks the default pair used to fill the
 * opposite side. create copies the captured states under a new continuation, and invoke runs invokeSuspend on that copy.
 */
package app.swap;

import app.arena.wallet.Token;
import app.arena.wallet.Tokens;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TokenPairResolver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final B.h0_2 amountText;
    public final B.h0_2 symbolState;
    public final B.h0_2 errorText;
    public final WalletController viewModel;
    public final B.n0_2 chainState;
    public final B.h0_2 pairState;

    public TokenPairResolver(WalletController walletController, B.n0_2 chainState, B.h0_2 symbolState, B.h0_2 pairState, B.h0_2 amountText, B.h0_2 errorText, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = walletController;
        this.chainState = chainState;
        this.symbolState = symbolState;
        this.pairState = pairState;
        this.amountText = amountText;
        this.errorText = errorText;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        B.h0_2 mutableState = this.amountText;
        B.h0_2 mutableState2 = this.errorText;
        return new TokenPairResolver(this.viewModel, this.chainState, this.symbolState, this.pairState, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeArg;
        return ((TokenPairResolver) create(scope, (kotlin.coroutines.Continuation) continuationArg)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E1.l_2.X(result);
        WalletController walletController = this.viewModel;
        kotlin.Pair pair = (kotlin.Pair) ((B.p0_2) walletController.swapRequest$delegate).getValue();
        if (pair == null) {
            return kotlin.Unit.INSTANCE;
        }
        ((B.p0_2) walletController.swapRequest$delegate).setValue(null);
        String str = (String) pair.getFirst();
        String str2 = (String) pair.getSecond();
        // Chain 56 is used when both keys are null; when both are set, the first key decides.
        long j = 56;
        if (str != null) {
            j = Tokens.findByKey(str).chainId;
        } else if (str2 != null) {
            j = Tokens.findByKey(str2).chainId;
        }
        // Chain 56 uses the defaults ("usdt", "wzenxB"); any other chain uses ("usdtxZ",
        // "zenxToken").
        kotlin.Pair pair2 = j == 56 ? new kotlin.Pair("usdt", "wzenxB") : new kotlin.Pair("usdtxZ", "zenxToken");
        String str3 = (String) pair2.getFirst();
        String str4 = (String) pair2.getSecond();
        this.chainState.h(j);
        B.h0_2 mutableState = this.pairState;
        B.h0_2 mutableState2 = this.symbolState;
        // The given key goes to its own side, and the other side gets a default that differs from
        // it. For example, with "usdt" on chain 56, symbolState becomes "usdt" and pairState
        // becomes "wzenxB". With "wzenxB" as the first key, pairState becomes "usdt".
        if (str != null) {
            mutableState2.setValue(str);
            mutableState.setValue(!kotlin.jvm.internal.Intrinsics.areEqual((String) mutableState2.getValue(), str4) ? str4 : str3);
        } else if (str2 != null) {
            mutableState.setValue(str2);
            mutableState2.setValue(kotlin.jvm.internal.Intrinsics.areEqual((String) mutableState.getValue(), str3) ? str4 : str3);
        } else {
            mutableState2.setValue(str3);
            mutableState.setValue(str4);
        }
        // If both sides hold the same key, the chain's token list is scanned for the first key
        // other than symbolState's. If none is found, NoSuchElementException is thrown.
        if (kotlin.jvm.internal.Intrinsics.areEqual((String) mutableState2.getValue(), (String) mutableState.getValue())) {
            Token nativeToken = Tokens.zenxNative;
            Iterator it = (j == 56 ? Tokens.bscTokens : Tokens.zenxTokens).iterator();
            Token replacement;
            // Both sides hold the same token: take the first other token of the chain
            do {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                replacement = (Token) it.next();
            } while (kotlin.jvm.internal.Intrinsics.areEqual(replacement.key, (String) mutableState2.getValue()));
            mutableState.setValue(replacement.key);
        }
        // The amount and error are cleared only on this path; an empty pendingSwap returns before
        // this point.
        this.amountText.setValue("");
        this.errorText.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
