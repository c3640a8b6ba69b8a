/*
 * The body of the token list (WalletContent index 2): for each chain, in order, its name and then
 * one row per token on it with the balance and its USD value as WalletRepository holds them. A
 * row hands its token's key to onSelect (TaskDispatcher kind 10); the selected key is marked.
 */
package app.swap;

import java.math.BigInteger;
import java.util.List;

import app.arena.wallet.Chains;
import app.arena.wallet.PrefsCookieJarKt;
import app.arena.wallet.Token;
import app.arena.wallet.WalletRepository;
import dispatch.TaskDispatcher;
import stubs.compose.Mod;
import stubs.compose.Ui;
import widgets.Components;

/**
 * Runs as the content block of a lazy list, once per build of the list. It adds one header item
 * per chain and one item per matching token.
 */
public final class TokenListContent extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {
    public final List<Long> chainIds;
    public final List<Token> tokens;
    public final String selected;
    /**
     * Not called here directly: each row wraps it with its token in a TaskDispatcher of kind 10,
     * which runs on a tap.
     */
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int kind;

    public TokenListContent(List<Long> chainIds, List<Token> tokens, String selected, kotlin.jvm.functions.Function1 onSelect, int kind) {
        super(1);
        this.chainIds = chainIds;
        this.tokens = tokens;
        this.selected = selected;
        this.onSelect = onSelect;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        // The scope must be a Ui.LazyList, or this cast throws ClassCastException.
        Ui.LazyList list = (Ui.LazyList) scope;
        // Headers appear in chainIds order, and a chain with no tokens still gets its header.
        for (Long chainId : chainIds) {
            // Header keys carry a "chain-" prefix, so they stay apart from token keys as long as
            // no token key starts with it.
            list.item("chain-" + chainId, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (item, composer, changed) -> {
                // byId throws WalletException for an unknown chain id, at the time the header is
                // composed.
                Components.Label(Chains.byId(chainId).getName(), 13, WalletColors.muted, null, false, null, 1, false, composer, 0, 0);
                return kotlin.Unit.INSTANCE;
            });
            // The whole token list is scanned once per chain, so the work is chains × tokens. A
            // token whose chain is not in chainIds is never listed.
            for (Token t : tokens) {
                if (t.chainId != chainId) continue;
                list.item(t.key, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (item, composer, changed) -> {
                    row(t, composer);
                    return kotlin.Unit.INSTANCE;
                });
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    private void row(Token t, Object composer) {
        // A key missing from the balances map gives null, which is passed to formatWei as it is.
        BigInteger raw = WalletRepository.INSTANCE.getBalances().get(t.key);
        Double usd = WalletRepository.INSTANCE.balanceUsd(t);
        // Only the row whose key equals selected gets the "selected" modifier; every other row
        // gets none.
        Object modifier = t.key.equals(selected) ? Mod.add(null, "selected", null) : null;
        // The tap action holds this row's token, so onSelect receives that token's key.
        Ui.button(composer, new TaskDispatcher(10, onSelect, t), modifier, true, () -> {
            components.Widgets.TokenIcon(t, 0.0F, false, composer, 0, 6);
            Components.Label(t.getSymbol(), 15, WalletColors.textPrimary, null, false, null, 1, false, composer, 0, 0);
            Components.Label(PrefsCookieJarKt.formatWei(raw, null) + " " + t.getSymbol(), 14, WalletColors.textPrimary, null, false, null, 1,
                    false, composer, 0, 0);
            Components.Label(usd == null ? "\u2014" : PrefsCookieJarKt.formatUsd(usd), 12, WalletColors.muted, null, false, null, 1, false,
                    composer, 0, 0);
        });
    }
}
