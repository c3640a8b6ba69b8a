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
        return new TokenPairResolver(this.viewModel, this.chainState, this.symbolState, this.pairState, this.amountText, this.errorText, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeArg;
        return ((TokenPairResolver) create(scope, (kotlin.coroutines.Continuation) continuationArg)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        WalletHelpers.throwOnFailure(result);
        WalletController walletController = this.viewModel;
        kotlin.Pair pair = (kotlin.Pair) ((B.p0_2) walletController.swapRequest$delegate).getValue();
        if (pair == null) {
            return kotlin.Unit.INSTANCE;
        }
        ((B.p0_2) walletController.swapRequest$delegate).setValue(null);
        String fromKey = (String) pair.getFirst();
        String toKey = (String) pair.getSecond();
        // Chain 56 is used when both keys are null; when both are set, the first key decides.
        long chainId = 56;
        if (fromKey != null) {
            chainId = Tokens.findByKey(fromKey).chainId;
        } else if (toKey != null) {
            chainId = Tokens.findByKey(toKey).chainId;
        }
        // Chain 56 uses the defaults ("usdt", "wzenxB"); any other chain uses ("usdtxZ",
        // "zenxToken").
        kotlin.Pair defaults = chainId == 56 ? new kotlin.Pair("usdt", "wzenxB") : new kotlin.Pair("usdtxZ", "zenxToken");
        String defaultFrom = (String) defaults.getFirst();
        String defaultTo = (String) defaults.getSecond();
        this.chainState.h(chainId);
        B.h0_2 toKeyState = this.pairState;
        B.h0_2 fromKeyState = this.symbolState;
        // The given key goes to its own side, and the other side gets a default that differs from
        // it. For example, with "usdt" on chain 56, symbolState becomes "usdt" and pairState
        // becomes "wzenxB". With "wzenxB" as the first key, pairState becomes "usdt".
        if (fromKey != null) {
            fromKeyState.setValue(fromKey);
            toKeyState.setValue(!kotlin.jvm.internal.Intrinsics.areEqual((String) fromKeyState.getValue(), defaultTo) ? defaultTo : defaultFrom);
        } else if (toKey != null) {
            toKeyState.setValue(toKey);
            fromKeyState.setValue(kotlin.jvm.internal.Intrinsics.areEqual((String) toKeyState.getValue(), defaultFrom) ? defaultTo : defaultFrom);
        } else {
            fromKeyState.setValue(defaultFrom);
            toKeyState.setValue(defaultTo);
        }
        // If both sides hold the same key, the chain's token list is scanned for the first key
        // other than symbolState's. If none is found, NoSuchElementException is thrown.
        if (kotlin.jvm.internal.Intrinsics.areEqual((String) fromKeyState.getValue(), (String) toKeyState.getValue())) {
            Token nativeToken = Tokens.zenxNative;
            Iterator it = (chainId == 56 ? Tokens.bscTokens : Tokens.zenxTokens).iterator();
            Token replacement;
            // Both sides hold the same token: take the first other token of the chain
            do {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                replacement = (Token) it.next();
            } while (kotlin.jvm.internal.Intrinsics.areEqual(replacement.key, (String) fromKeyState.getValue()));
            toKeyState.setValue(replacement.key);
        }
        // The amount and error are cleared only on this path; an empty pendingSwap returns before
        // this point.
        this.amountText.setValue("");
        this.errorText.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
