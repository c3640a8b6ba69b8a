/*
 * Coroutine step that consumes the controller's pendingSwap pair once, picks a chain, fills the
 * two token-key states, and then clears the amount text and error. pendingSwap is reset to null
 * before anything else, so a pending request is applied only once. The chain id comes from
 * whichever key in the pair is non-null, which also picks the default pair used to fill the
 * opposite side. l copies the captured states under a new continuation, and n runs r on that copy.
 */
package app.swap;

import wallet.TokenInfo;
import app.arena.wallet.Tokens;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TokenPairResolver extends J1.j_2 implements O1.e_2 {
    public final B.h0_2 amountText;
    public final B.h0_2 symbolState;
    public final B.h0_2 errorText;
    public final WalletController viewModel;
    public final B.n0_2 chainState;
    public final B.h0_2 pairState;

    public TokenPairResolver(WalletController walletController, B.n0_2 chainState, B.h0_2 symbolState, B.h0_2 pairState, B.h0_2 amountText, B.h0_2 errorText, H1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = walletController;
        this.chainState = chainState;
        this.symbolState = symbolState;
        this.pairState = pairState;
        this.amountText = amountText;
        this.errorText = errorText;
    }

    @Override
    public final H1.d_2 l(H1.d_2 continuation, Object value) {
        B.h0_2 mutableState = this.amountText;
        B.h0_2 mutableState2 = this.errorText;
        return new TokenPairResolver(this.viewModel, this.chainState, this.symbolState, this.pairState, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object n(Object scopeArg, Object continuationArg) {
        W1.B_2 scope = (W1.B_2) scopeArg;
        return ((TokenPairResolver) l((H1.d_2) continuationArg, scope)).r(D1.l_2.a);
    }

    @Override
    public final Object r(Object result) {
        E1.l_2.X(result);
        WalletController walletController = this.viewModel;
        D1.f_2 pair = (D1.f_2) ((B.p0_2) walletController.pendingSwap).getValue();
        if (pair == null) {
            return D1.l_2.a;
        }
        ((B.p0_2) walletController.pendingSwap).setValue(null);
        String str = (String) pair.a;
        String str2 = (String) pair.b;
        // Chain 56 is used when both keys are null; when both are set, the first key decides.
        long j = 56;
        if (str != null) {
            j = Tokens.findByKey(str).chainId;
        } else if (str2 != null) {
            j = Tokens.findByKey(str2).chainId;
        }
        // Chain 56 uses the defaults ("usdt", "wzenxB"); any other chain uses ("usdtxZ",
        // "zenxToken").
        D1.f_2 pair2 = j == 56 ? new D1.f_2("usdt", "wzenxB") : new D1.f_2("usdtxZ", "zenxToken");
        String str3 = (String) pair2.a;
        String str4 = (String) pair2.b;
        this.chainState.h(j);
        B.h0_2 mutableState = this.pairState;
        B.h0_2 mutableState2 = this.symbolState;
        // The given key goes to its own side, and the other side gets a default that differs from
        // it. For example, with "usdt" on chain 56, symbolState becomes "usdt" and pairState
        // becomes "wzenxB". With "wzenxB" as the first key, pairState becomes "usdt".
        if (str != null) {
            mutableState2.setValue(str);
            mutableState.setValue(!P1.i_2.a((String) mutableState2.getValue(), str4) ? str4 : str3);
        } else if (str2 != null) {
            mutableState.setValue(str2);
            mutableState2.setValue(P1.i_2.a((String) mutableState.getValue(), str3) ? str4 : str3);
        } else {
            mutableState2.setValue(str3);
            mutableState.setValue(str4);
        }
        // If both sides hold the same key, the chain's token list is scanned for the first key
        // other than symbolState's. If none is found, NoSuchElementException is thrown.
        if (P1.i_2.a((String) mutableState2.getValue(), (String) mutableState.getValue())) {
            TokenInfo nativeToken = Tokens.zenxNative;
            Iterator it = (j == 56 ? Tokens.bscTokens : Tokens.zenxTokens).iterator();
            TokenInfo replacement;
            // Both sides hold the same token: take the first other token of the chain
            do {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                replacement = (TokenInfo) it.next();
            } while (P1.i_2.a(replacement.key, (String) mutableState2.getValue()));
            mutableState.setValue(replacement.key);
        }
        // The amount and error are cleared only on this path; an empty pendingSwap returns before
        // this point.
        this.amountText.setValue("");
        this.errorText.setValue(null);
        return D1.l_2.a;
    }
}
