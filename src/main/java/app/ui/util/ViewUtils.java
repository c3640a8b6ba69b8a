/*
 * Shared UI helpers of the wallet app (lists, a spacer) and two of its tab screens: Swap and Earn.
 * The screens hold the first pieces they host (the chain tabs, the stake card); the quote, approve,
 * swap, stake and claim flows come with the swap and staking issues.
 */
package app.ui.util;

import java.util.Arrays;
import java.util.List;

import java.math.BigInteger;

import app.arena.wallet.PrefsCookieJarKt;
import app.arena.wallet.Tokens;
import app.arena.wallet.WalletRepository;
import app.swap.ChainSelectorContent;
import app.swap.StakeCardContent;
import app.swap.WalletColors;
import app.swap.WalletController;
import lambdas.ComposableLambdas;
import stubs.compose.ComposerCore;
import stubs.compose.StateImpl;
import app.swap.WalletScreens;
import stubs.compose.Ui;
import widgets.Components;

public final class ViewUtils {
    private ViewUtils() {}

    /** listOf(items) */
    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }

    /** listOf(items) */
    public static List listOfItems(Object[] items) {
        return Arrays.asList(items);
    }

    /** Writes the window's system-bar and display-cutout insets (px) into ScratchRects.scratchRect. */
    public static void updateSafeInsets(android.view.View view) {
        android.view.WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) return;
        android.graphics.Insets safe = insets.getInsets(android.view.WindowInsets.Type.systemBars() | android.view.WindowInsets.Type.displayCutout());
        app.arena.ScratchRects.scratchRect.set(safe.left, safe.top, safe.right, safe.bottom);
    }

    /** Spacer(modifier) */
    public static void spacer(Object composer, Object modifier) {
        Ui.spacer(composer, modifier);
    }

    /** The Swap tab: a title, the chain tabs (ZENX / BNB Chain) and the pair they select. */
    @SuppressWarnings("unchecked")
    public static void SwapScreen(WalletController c, Object composer, int changed) {
        ComposerCore k = (ComposerCore) composer;
        Ui.layout(composer, "Column", androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.a.b(1.0F), 16, 0.0F, 2), () -> {
            WalletScreens.SectionTitle("Swap", null, (B.s_2) composer, 6, 2);
            StateImpl.LongState chain = (StateImpl.LongState) k.remember(() -> Ui.mutableLongStateOf(88911L));
            StateImpl<String> from = (StateImpl<String>) k.remember(() -> Ui.mutableStateOf("usdtxZ", null));
            StateImpl<String> to = (StateImpl<String>) k.remember(() -> Ui.mutableStateOf(Tokens.zenxToken.key, null));
            StateImpl<String> amount = (StateImpl<String>) k.remember(() -> Ui.mutableStateOf("", null));
            StateImpl<Object> quote = (StateImpl<Object>) k.remember(() -> Ui.mutableStateOf(null, null));
            new ChainSelectorContent(chain, from, to, amount, quote, 0).n(composer, 0);
            Components.Label(Tokens.findByKey(from.getValue()).getSymbol() + " \u2192 " + Tokens.findByKey(to.getValue()).getSymbol(), 16,
                    WalletColors.textPrimary, null, false, null, 1, false, composer, 0, 0);
        });
    }

    /**
     * The Earn tab: a title over the staking card (mode tabs, amount, available balance and the
     * daily estimate), with the card's error line under it.
     */
    @SuppressWarnings("unchecked")
    public static void StakingScreen(WalletController c, Object composer, int changed) {
        ComposerCore k = (ComposerCore) composer;
        Ui.layout(composer, "Column", androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.a.b(1.0F), 16, 0.0F, 2), () -> {
            WalletScreens.SectionTitle("Earn", null, (B.s_2) composer, 6, 2);
            StateImpl.IntState mode = (StateImpl.IntState) k.remember(() -> Ui.mutableIntStateOf(0));
            StateImpl<String> amount = (StateImpl<String>) k.remember(() -> Ui.mutableStateOf("", null));
            StateImpl<String> error = (StateImpl<String>) k.remember(() -> Ui.mutableStateOf(null, null));
            WalletRepository wallet = WalletRepository.INSTANCE;
            BigInteger available = mode.g() == 0 ? wallet.getBalances().get(Tokens.zenxToken.key) : wallet.getMine().getValue();
            StakeCardContent card = new StakeCardContent(PrefsCookieJarKt.parseWei(amount.getValue()), mode, amount, error,
                    wallet.getAddress() != null, available);
            Components.Card(null, 16, null, ComposableLambdas.create(composer, -1189099917, card), composer, 3072, 5);
            if (error.getValue() != null) {
                Components.Label(error.getValue(), 12, WalletColors.danger, null, false, null, 0, false, composer, 0, 0);
            }
        });
    }
}
