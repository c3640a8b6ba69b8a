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

    /** rememberScrollState() */
    public static Object rememberScroll(Object composer) {
        return ((ComposerCore) composer).remember(() -> new Object());
    }

    /** modifier.verticalScroll(state) */
    public static stubs.compose.Mod scrollable(Object modifier, Object state) {
        return stubs.compose.Mod.add(modifier, "verticalScroll", null);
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
     * The Earn tab: the pool figures the repository reads from the staking contract, the stake card
     * (mode tabs, amount, available balance and the daily estimate) with its action (Approve while
     * the staking allowance is short of the amount, else Stake or Unstake) and the flow's status,
     * then the rewards card (your stake, rewards, Claim) with the claim's status. The figures are
     * refreshed when the tab shows.
     */
    @SuppressWarnings("unchecked")
    public static void StakingScreen(WalletController c, Object composer, int changed) {
        ComposerCore k = (ComposerCore) composer;
        runtime.ComposeRuntime.launchEffect(composer, new app.swap.WalletRefreshFlow(2, null), kotlin.Unit.INSTANCE);
        Ui.layout(composer, "Column", androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.a.b(1.0F), 16, 0.0F, 2), () -> {
            WalletScreens.SectionTitle("Earn", null, (B.s_2) composer, 6, 2);
            WalletRepository wallet = WalletRepository.INSTANCE;
            Double apr = wallet.getAprPercent();
            Components.Card(null, 16, null, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (scope, kc, ch) -> {
                poolFigure("Total staked", PrefsCookieJarKt.formatWei(wallet.getZenxBalance().getValue(), null) + " ZENX", kc);
                poolFigure("Reward pool", PrefsCookieJarKt.formatWei(wallet.getWzenxBalance().getValue(), null) + " ZENX", kc);
                poolFigure("APR", apr == null ? "\u2014" : String.format(java.util.Locale.US, "%.2f%%", apr), kc);
                return kotlin.Unit.INSTANCE;
            }, composer, 3072, 5);
            StateImpl.IntState mode = (StateImpl.IntState) k.remember(() -> Ui.mutableIntStateOf(0));
            StateImpl<String> amount = (StateImpl<String>) k.remember(() -> Ui.mutableStateOf("", null));
            // The flows' outcome (text, success), cleared by the card's tabs and amount field.
            StateImpl<kotlin.Pair<String, Boolean>> result = (StateImpl<kotlin.Pair<String, Boolean>>) k.remember(() -> Ui.mutableStateOf(null, null));
            // Non-null while a flow runs: the approve's progress text, or true for a stake or unstake.
            StateImpl<Object> busy = (StateImpl<Object>) k.remember(() -> Ui.mutableStateOf(null, null));
            StateImpl<String> txHash = (StateImpl<String>) k.remember(() -> Ui.mutableStateOf("", null));
            BigInteger available = mode.g() == 0 ? wallet.getBalances().get(Tokens.zenxToken.key) : wallet.getMine().getValue();
            BigInteger amountWei = PrefsCookieJarKt.parseWei(amount.getValue());
            StakeCardContent card = new StakeCardContent(amountWei, mode, amount, (B.h0_2) result,
                    wallet.getAddress() != null, available);
            Components.Card(null, 16, null, ComposableLambdas.create(composer, -1189099917, card), composer, 3072, 5);
            boolean ready = wallet.getAddress() != null && amountWei != null && amountWei.signum() > 0 && busy.getValue() == null;
            BigInteger allowance = wallet.getStakeAllowance().getValue();
            if (mode.g() == 0 && amountWei != null && (allowance == null || allowance.compareTo(amountWei) < 0)) {
                Components.ActionButton("Approve", new app.swap.ApproveAction(c, busy, result, amountWei, 0), null, WalletColors.accent, ready, composer, 0, 0);
            } else {
                kotlin.jvm.functions.Function0<kotlin.Unit> submit = () -> {
                    busy.setValue(Boolean.TRUE);
                    result.setValue(null);
                    W1.D_2.t((kotlinx.coroutines.CoroutineScope) c.owner, null, null, new app.swap.StakeSubmit(c, amountWei, mode, txHash, result, (B.h0_2) busy), 3);
                    return kotlin.Unit.INSTANCE;
                };
                Components.ActionButton(mode.g() == 0 ? "Stake ZENX" : "Unstake ZENX", submit, null, WalletColors.accent, ready, composer, 0, 0);
            }
            status(busy.getValue(), result.getValue(), composer);
            StateImpl<Object> claimBusy = (StateImpl<Object>) k.remember(() -> Ui.mutableStateOf(null, null));
            StateImpl<kotlin.Pair<String, Boolean>> claimResult = (StateImpl<kotlin.Pair<String, Boolean>>) k.remember(() -> Ui.mutableStateOf(null, null));
            Components.Card(null, 16, null, ComposableLambdas.create(composer, -1189098213,
                    new app.arena.ComposeContentLambda(claimBusy, claimResult, c, wallet.getAddress() != null)), composer, 3072, 5);
            status(claimBusy.getValue(), claimResult.getValue(), composer);
        });
    }

    /** One pool figure: its label and value on a row. */
    private static void poolFigure(String label, String value, Object composer) {
        Ui.layout(composer, "Row", null, () -> {
            Components.Label(label, 12, WalletColors.textSecondary, null, false, null, 0, false, composer, 0, 0);
            Components.Label(value, 14, WalletColors.textPrimary, null, false, null, 0, false, composer, 0, 0);
        });
    }

    /** A flow's status line: its progress text while it runs, else its outcome. */
    private static void status(Object busy, kotlin.Pair<String, Boolean> result, Object composer) {
        if (busy instanceof String) {
            Components.Label((String) busy, 12, WalletColors.textSecondary, null, false, null, 0, false, composer, 0, 0);
        } else if (result != null) {
            Components.Label(result.getFirst(), 12, result.getSecond() ? WalletColors.reward : WalletColors.danger, null, false, null, 0, false, composer, 0, 0);
        }
    }
}
