/*
 * Maps a token address to a display symbol, or stores a long, depending on the kind the instance
 * was built with. The stored value is read from the same store on every lookup, so it decides
 * which token list is searched. Lookup tries three things in order: a matching non-native token's
 * symbol, then one fixed address that maps to "BNB", then a shortened or unchanged form of the
 * address.
 */
package app.arena;

import app.arena.wallet.Token;
import app.arena.wallet.Tokens;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// kind 0 stores a long in the state. Any other kind maps a token address to its
// symbol. Unknown addresses are shortened to an `0xab12…cd34` form.
public final class TokenLookup extends Lambda implements Function1 {
    public final int kind;
    public final B.n0_2 store;

    public TokenLookup(B.n0_2 store, int kind) {
        super(1);
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke(Object arg) {
        B.n0_2 longState = this.store;
        switch (this.kind) {
            case 0:
                longState.h(((Number) arg).longValue());
                return Unit.INSTANCE;
            default:
                break;
        }
        String address = (String) arg;
        Intrinsics.checkNotNullParameter(address, "it");
        long value = longState.g();
        // Only a stored value of exactly 56 selects Tokens.bscTokens; any other value, including
        // 0, searches Tokens.zenxTokens.
        List<Token> tokens = value == 56 ? Tokens.bscTokens : Tokens.zenxTokens;
        Iterator<Token> iterator = tokens.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // arg is reused to hold the search result: the first matching token, or null when
                // the list runs out.
                arg = null;
                break;
            } else {
                arg = iterator.next();
                Token token = (Token) arg;
                // Native tokens are skipped even when their address matches.
                if (!token.isNative() && kotlin.text.StringsKt.equals(token.address, address, true)) {
                    break;
                }
            }
        }
        Token token = (Token) arg;
        if (token != null) {
            String symbol = token.symbol;
            // A matched token whose symbol is null falls through to the fallbacks below.
            if (symbol != null) {
                return symbol;
            }
        }
        if (address.equalsIgnoreCase("0xbb4cdb9cbd36b01bd1cbaebf2de08d9173bc095c")) {
            return "BNB";
        }
        // Addresses shorter than 12 characters are returned unchanged.
        return address.length() >= 12 ? kotlin.text.StringsKt.take(address, 6) + "…" + kotlin.text.StringsKt.takeLast(address, 4) : address;
    }
}
