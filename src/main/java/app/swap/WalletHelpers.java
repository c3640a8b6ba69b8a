/*
 * Helpers kept in one class: Kotlin collection helpers (listOf, lastIndex, the
 * overflow and result checks), Compose's Spacer, and two sections of the Wallet tab (the header
 * with the wallet sheet, and the token list).
 */
package app.swap;

import java.math.BigInteger;
import java.util.List;

import app.arena.wallet.Token;
import app.arena.wallet.Tokens;
import app.arena.wallet.WalletRepository;
import app.arena.WalletContent;
import stubs.compose.ComposerCore;
import stubs.compose.StateImpl;
import stubs.compose.Ui;
import widgets.Components;

public final class WalletHelpers {
    private WalletHelpers() {}

    /** listOf(elements) */
    public static List listOf(Object[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    /** lastIndex */
    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    /** materializeModifier(composer, modifier): the stand-in's modifiers hold no composed parts. */
    public static N.l_2 materializeModifier(Object composer, N.l_2 modifier) {
        return modifier;
    }

    /** composed(modifier, factory) */
    public static N.l_2 composed(N.l_2 modifier, Object factory) {
        return stubs.compose.Mod.add(modifier, "composed", factory);
    }

    /** throwIndexOverflow */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    /** throwOnFailure(result) */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** compareValues(a, b) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    /** A composable named only by its restart lambda app.swap.ComposableDispatchLambda (kind 0), which nothing in the app runs. */
    public static void h(String label, Token token, BigInteger amount, kotlin.jvm.functions.Function0 onClick, G0.d_2 style, J.a content,
            Object composer, int changed) {}

    /** Spacer(modifier) */
    public static void Spacer(Object composer, Object modifier) {
        Ui.spacer(composer, modifier);
    }

    /**
     * The wallet header: the title, the active address (a tap opens the wallet sheet, WalletContent
     * index 1, with the address box and the settings rows; its actions close it), refresh; with no
     * wallet, a prompt and Connect (CopyAddressAction's variant for a missing address).
     */
    @SuppressWarnings("unchecked")
    public static void WalletHeader(WalletController c, Object composer, int changed) {
        ComposerCore core = (ComposerCore) composer;
        core.startRestartGroup(-1101707338);
        String address = WalletRepository.INSTANCE.getAddress();
        android.content.Context context = (android.content.Context) c.activity;
        StateImpl<Boolean> sheet = (StateImpl<Boolean>) core.remember(() -> Ui.mutableStateOf(false, null));
        WalletScreens.SectionTitle("Wallet", null, (B.s_2) composer, 6, 2);
        if (address != null) {
            Ui.button(composer, (kotlin.jvm.functions.Function0<Object>) () -> {
                sheet.setValue(!sheet.getValue());
                return kotlin.Unit.INSTANCE;
            }, null, true, () -> Components.Label(app.arena.wallet.PrefsCookieJarKt.abbreviate(address), 14, WalletColors.textSecondary, null,
                    false, null, 1, false, composer, 0, 0));
            Components.ActionButton("Refresh", new WalletNavActions(c, 7), null, 0L, true, composer, 0, 0);
            if (sheet.getValue()) {
                kotlin.jvm.functions.Function0 close = () -> {
                    sheet.setValue(false);
                    return kotlin.Unit.INSTANCE;
                };
                Ui.layout(composer, "Sheet", null, () -> new WalletContent(address, context, c, close).invoke(null, composer, 0));
            }
        } else {
            Components.Label("No wallet on this phone yet", 14, WalletColors.textSecondary, null, false, null, 1, false, composer, 0, 0);
            Components.ActionButton("Connect", new CopyAddressAction(null, context, c), null, 0L, true, composer, 0, 0);
        }
        runtime.RestartScope scope = core.endRestartGroup();
        if (scope != null) scope.updateBlock = new ComposeInvoker(c, changed, 3);
    }

    /** The token list (WalletContent index 2); a row opens the token's details. */
    public static void TokenList(WalletController c, Object composer, int changed) {
        ComposerCore core = (ComposerCore) composer;
        core.startRestartGroup(-1432270190);
        kotlin.jvm.functions.Function1 onSelect = key -> new WalletAction(c, (String) key, 3).invoke();
        new WalletContent("Tokens", Tokens.allTokens, "", onSelect, 2).invoke(null, composer, 0);
        runtime.RestartScope scope = core.endRestartGroup();
        if (scope != null) scope.updateBlock = new ComposeInvoker(c, changed, 4);
    }
}
