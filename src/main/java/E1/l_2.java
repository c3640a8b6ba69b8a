/*
 * R8 merged these helpers into one class: Kotlin collection helpers (listOf, lastIndex, the
 * overflow and result checks), Compose's Spacer, and two sections of the Wallet tab (the header
 * and the token list).
 */
package E1;

import java.math.BigInteger;
import java.util.List;

import app.arena.wallet.Token;
import app.arena.wallet.Tokens;
import app.arena.wallet.WalletRepository;
import app.swap.ComposeInvoker;
import app.swap.WalletColors;
import app.swap.WalletController;
import app.swap.WalletNavActions;
import app.swap.WalletScreens;
import stubs.compose.ComposerCore;
import stubs.compose.Ui;
import widgets.Components;

public final class l_2 {
    private l_2() {}

    /** listOf(elements) */
    public static List L(Object[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    /** lastIndex */
    public static int C(List list) {
        return list.size() - 1;
    }

    /** materializeModifier(composer, modifier): the stand-in's modifiers hold no composed parts. */
    public static N.l_2 M(Object composer, N.l_2 modifier) {
        return modifier;
    }

    /** composed(modifier, factory) */
    public static N.l_2 q(N.l_2 modifier, Object factory) {
        return stubs.compose.Mod.add(modifier, "composed", factory);
    }

    /** throwIndexOverflow */
    public static void W() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    /** throwOnFailure(result) */
    public static void X(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** compareValues(a, b) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int p(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    /** Spacer(modifier) */
    public static void e(Object composer, Object modifier) {
        Ui.spacer(composer, modifier);
    }

    /** The wallet header: the title, the active address (or a prompt) and a refresh action. */
    public static void a(WalletController c, Object composer, int changed) {
        ComposerCore k = (ComposerCore) composer;
        k.startRestartGroup(-1101707338);
        String address = WalletRepository.INSTANCE.getAddress();
        WalletScreens.SectionTitle("Wallet", null, (B.s_2) composer, 6, 2);
        if (address != null) {
            Components.Label(app.arena.wallet.PrefsCookieJarKt.abbreviate(address), 14, WalletColors.textSecondary, null, false,
                    null, 1, false, composer, 0, 0);
            Components.ActionButton("Refresh", new WalletNavActions(c, 7), null, 0L, true, composer, 0, 0);
        } else {
            Components.Label("No wallet on this phone yet", 14, WalletColors.textSecondary, null, false, null, 1, false, composer, 0, 0);
            Components.ActionButton("Connect", new WalletNavActions(c, 3), null, 0L, true, composer, 0, 0);
        }
        runtime.RestartScope scope = k.endRestartGroup();
        if (scope != null) scope.updateBlock = new ComposeInvoker(c, changed, 3);
    }

    /** The token list: each token's symbol and balance on its chain. */
    public static void g(WalletController c, Object composer, int changed) {
        ComposerCore k = (ComposerCore) composer;
        k.startRestartGroup(-1432270190);
        for (Object o : Tokens.allTokens) {
            Token t = (Token) o;
            k.startMovableGroup(-1432269980, t.key);
            BigInteger raw = WalletRepository.INSTANCE.getBalances().get(t.key);
            Components.Label(t.getSymbol() + "  " + app.arena.wallet.PrefsCookieJarKt.formatWeiDefault(raw), 14,
                    WalletColors.textPrimary, null, false, null, 1, false, composer, 0, 0);
            k.endGroup(false);
        }
        runtime.RestartScope scope = k.endRestartGroup();
        if (scope != null) scope.updateBlock = new ComposeInvoker(c, changed, 4);
    }
}
