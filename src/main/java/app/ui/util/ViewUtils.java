/*
 * Shared UI helpers of the wallet app (lists, a spacer, scrolling) and two of its tab screens: Swap
 * (quote, approve and swap) and Earn (stake, unstake and claim).
 */
package app.ui.util;

import java.util.Arrays;
import java.util.List;

import java.math.BigInteger;

import java.util.Locale;

import app.arena.wallet.Chains;
import app.arena.wallet.DexConfig;
import app.arena.wallet.DexConfigs;
import app.arena.wallet.Network;
import app.arena.wallet.PrefsCookieJarKt;
import app.arena.wallet.Token;
import app.arena.wallet.Tokens;
import app.arena.wallet.WalletRepository;
import app.swap.AmountTextContent;
import app.swap.ApprovingLaunchBlock;
import app.swap.ChainSelectorContent;
import app.swap.ClaimData;
import app.swap.GasPriceFetcher;
import app.swap.QuoteFetcher;
import app.swap.SwapCoroutine;
import app.swap.TokenPairResolver;
import dispatch.TaskDispatcher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import popup.PopupAction;
import popup.PopupTask;
import wallet.GasSettings;
import app.swap.StakeCardContent;
import app.swap.WalletColors;
import app.swap.WalletController;
import lambdas.ComposableLambdas;
import stubs.compose.ComposerCore;
import stubs.compose.StateImpl;
import app.swap.WalletScreens;
import stubs.compose.Ui;
import widgets.Components;

/**
 * Holds small Compose helpers and two tab screens of the wallet. SwapScreen keeps its state in
 * remembered holders and applies a pending swap request through TokenPairResolver. QuoteFetcher
 * refreshes the quote, price impact, error and router allowance when the pair, the amount or the
 * address changes, and the screen picks one action button from the busy, quote and allowance
 * values. StakingScreen refreshes the pool figures, takes the available balance from its mode, and
 * chooses Approve or Stake/Unstake by the stake allowance. Both screens track a flow through a
 * busy holder and a (text, success) pair that their action objects write back.
 */
public final class ViewUtils {
    private ViewUtils() {}

    /** listOf(items) */
    public static List listOf(Object[] items) {
        // Arrays.asList wraps the array without copying it: the list has a fixed size, and setting
        // an element writes through to items.
        return Arrays.asList(items);
    }

    /** listOf(items) */
    public static List listOfItems(Object[] items) {
        // Same wrapping as listOf: a fixed-size view over the same array.
        return Arrays.asList(items);
    }

    /** Writes the window's system-bar and display-cutout insets (px) into ScratchRects.scratchRect. */
    public static void updateSafeInsets(android.view.View view) {
        android.view.WindowInsets insets = view.getRootWindowInsets();
        // getRootWindowInsets is null while the view is not attached to a window; the scratch rect
        // then keeps its previous values.
        if (insets == null) return;
        // Asking for both type masks at once gives, for each side, the larger of the two insets.
        // Example: a 24 px status bar and an 80 px cutout at the top give top = 80.
        android.graphics.Insets safe = insets.getInsets(android.view.WindowInsets.Type.systemBars() | android.view.WindowInsets.Type.displayCutout());
        // The rect is shared, so every reader sees whatever the most recent call wrote.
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

    /**
     * The Swap tab: the chain tabs, the pair (a pending preset applied by TokenPairResolver), the
     * token pickers and the side switch, the amount with Max, the quoted output and its price
     * impact (QuoteFetcher, rerun on every change), and one action: Approve while the router's
     * allowance is short of the amount, else Swap; with the flows' statuses under it.
     */
    @SuppressWarnings("unchecked")
    public static void SwapScreen(WalletController controller, Object composer, int changed) {
        ComposerCore core = (ComposerCore) composer;
        Ui.layout(composer, "Column", androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.a.b(1.0F), 16, 0.0F, 2), () -> {
            WalletScreens.SectionTitle("Swap", null, (B.s_2) composer, 6, 2);
            // All of the screen's state is remembered in this lambda. chain starts at 88911, from
            // starts at the key "usdtxZ", and to starts at Tokens.zenxToken's key.
            StateImpl.LongState chain = (StateImpl.LongState) core.remember(() -> Ui.mutableLongStateOf(88911L));
            StateImpl<String> from = (StateImpl<String>) core.remember(() -> Ui.mutableStateOf("usdtxZ", null));
            StateImpl<String> to = (StateImpl<String>) core.remember(() -> Ui.mutableStateOf(Tokens.zenxToken.key, null));
            StateImpl<String> amount = (StateImpl<String>) core.remember(() -> Ui.mutableStateOf("", null));
            StateImpl<Object> quote = (StateImpl<Object>) core.remember(() -> Ui.mutableStateOf(null, null));
            StateImpl.IntState attempt = (StateImpl.IntState) core.remember(() -> Ui.mutableIntStateOf(0));
            StateImpl<Double> impact = (StateImpl<Double>) core.remember(() -> Ui.mutableStateOf(null, null));
            StateImpl<String> quoteError = (StateImpl<String>) core.remember(() -> Ui.mutableStateOf(null, null));
            StateImpl<Boolean> loading = (StateImpl<Boolean>) core.remember(() -> Ui.mutableStateOf(false, null));
            StateImpl<BigInteger> allowance = (StateImpl<BigInteger>) core.remember(() -> Ui.mutableStateOf(null, null));
            StateImpl<Object> message = (StateImpl<Object>) core.remember(() -> Ui.mutableStateOf(null, null));
            // busy is null when no flow runs; otherwise it holds the text shown on the disabled
            // action button.
            StateImpl<Object> busy = (StateImpl<Object>) core.remember(() -> Ui.mutableStateOf(null, null));
            StateImpl<BigInteger> gasPrice = (StateImpl<BigInteger>) core.remember(() -> Ui.mutableStateOf(BigInteger.ZERO, null));
            // picking is null, "from" or "to", naming the side whose token list is open.
            StateImpl<String> picking = (StateImpl<String>) core.remember(() -> Ui.mutableStateOf(null, null));

            // The controller's pending swap request is the key of the resolver effect, so a new
            // request writes the chain, pair, amount and message states again.
            Object pending = ((B.p0_2) controller.swapRequest$delegate).getValue();
            Ui.launchedEffect(composer, new TokenPairResolver(controller, chain, from, to, amount, message, null), pending);
            // The chain selector receives the pair, amount and quote states together with the
            // chain.
            new ChainSelectorContent(chain, from, to, amount, quote, 0).invoke(composer, 0);
            Token fromToken = Tokens.findByKey(from.getValue());
            Token toToken = Tokens.findByKey(to.getValue());
            // The DEX settings follow the chain state and are looked up again on every
            // composition.
            DexConfig dex = DexConfigs.forChain(chain.g());
            // The keys are both tokens, the amount text and the wallet address, so a change in any
            // of them reruns the quote. QuoteFetcher also receives the allowance state to fill.
            Ui.launchedEffect(composer, new QuoteFetcher(fromToken, toToken, dex, attempt, quote, impact, quoteError, amount, loading, chain,
                    allowance), Arrays.asList(fromToken, toToken, amount.getValue(), WalletRepository.INSTANCE.getAddress()));
            // Keyed by the chain, so switching chain fetches the gas price again, for the from
            // token.
            Ui.launchedEffect(composer, (Function2<Object, Object, Object>) (scope, cont) ->
                    new GasPriceFetcher(fromToken, gasPrice).fetch((Continuation<? super Unit>) cont), chain.g());
            Components.Label(fromToken.getSymbol() + " \u2192 " + toToken.getSymbol(), 16,
                    WalletColors.textPrimary, null, false, null, 1, false, composer, 0, 0);

            // You pay: the token (opens the picker), the amount field, Max and the balance.
            Ui.layout(composer, "Row", null, () -> {
                Components.ActionButton(fromToken.getSymbol(), (Function0<Object>) () -> { picking.setValue("from"); return Unit.INSTANCE; },
                        null, 0L, true, composer, 0, 0);
                // This AmountTextContent (mode 0) is built with the amount state; the one below
                // (mode 1) is built with the loading flag.
                new AmountTextContent(amount, quote, 0).invoke(q.T_2.a_2, composer, 0);
                // The reserve kept for gas on a native coin: the fee of a swap-sized transaction.
                GasSettings gas = new GasSettings(gasPrice.getValue().multiply(BigInteger.valueOf(300_000L)));
                // gasPrice starts at zero rather than null, so the multiplication always has a
                // value. Example: a price of 1 000 000 000 wei reserves 300 000 000 000 000 wei.
                Components.ActionButton("Max", new PopupTask(controller, from, fromToken, gas, amount, 1), null, 0L, true, composer, 0, 0);
            });
            Components.Label("Balance " + PrefsCookieJarKt.formatWeiDefault(WalletRepository.INSTANCE.getBalances().get(fromToken.key)) + " "
                    + fromToken.getSymbol(), 12, WalletColors.textSecondary, null, false, null, 1, false, composer, 0, 0);
            // Picking the token already on the other side swaps the sides, so the switch picks the to token for "from".
            Components.ActionButton("\u21c5", new TaskDispatcher(10, new PopupAction("from", to, from, quote, message), toToken), null, 0L,
                    true, composer, 0, 0);

            // You receive: the token (opens the picker) and the quoted output.
            Ui.layout(composer, "Row", null, () -> {
                Components.ActionButton(toToken.getSymbol(), (Function0<Object>) () -> { picking.setValue("to"); return Unit.INSTANCE; },
                        null, 0L, true, composer, 0, 0);
                new AmountTextContent(loading, quote, 1).invoke(q.T_2.a_2, composer, 0);
            });

            String side = picking.getValue();
            // The group key (0 when the picker is closed, 1 when open) keeps the picker's buttons
            // apart from the rest of the tree. The endGroup call below must run on both paths to
            // close this group.
            core.startReplaceableGroup(side == null ? 0 : 1);
            if (side != null) {
                // One PopupAction for the open side serves every token: each button dispatches it
                // through TaskDispatcher kind 10 with its own token, then closes the picker.
                PopupAction pick = new PopupAction(side, to, from, quote, message);
                // Chain 56 lists Tokens.bscTokens; every other chain lists Tokens.zenxTokens.
                for (Object o : chain.g() == 56L ? Tokens.bscTokens : Tokens.zenxTokens) {
                    Token token = (Token) o;
                    TaskDispatcher choose = new TaskDispatcher(10, pick, token);
                    Components.ActionButton(token.name, (Function0<Object>) () -> { choose.invoke(); picking.setValue(null); return Unit.INSTANCE; },
                            null, 0L, true, composer, 0, 0);
                }
            }
            core.endGroup(false);

            Double priceImpact = impact.getValue();
            // The impact shows only alongside a quote. The value is a fraction, so 0.0123 prints
            // as "Price impact 1.23%".
            if (priceImpact != null && quote.getValue() != null) {
                Components.Label(String.format(Locale.US, "Price impact %.2f%%", priceImpact * 100), 12, WalletColors.textSecondary, null,
                        false, null, 1, false, composer, 0, 0);
            }
            if (quoteError.getValue() != null) {
                Components.Label(quoteError.getValue(), 12, WalletColors.danger, null, false, null, 0, false, composer, 0, 0);
            }

            BigInteger wei = PrefsCookieJarKt.parseWei(amount.getValue());
            // The cast needs quote to hold a ClaimData or null.
            ClaimData route = (ClaimData) quote.getValue();
            Network network = Chains.byId(chain.g());
            // Exactly one action button appears. busy comes first (its text, disabled). Next is
            // Approve, when a route and an amount exist and the known allowance is below the
            // amount. Otherwise Swap shows. Example: an allowance of 5×10^17 wei against 10^18 wei
            // gives Approve; with the allowance still null, Swap shows.
            if (busy.getValue() != null) {
                Components.ActionButton((String) busy.getValue(), null, null, 0L, false, composer, 0, 0);
            } else if (route != null && wei != null && allowance.getValue() != null && allowance.getValue().compareTo(wei) < 0) {
                Components.ActionButton("Approve " + fromToken.getSymbol(), new ApprovingLaunchBlock(fromToken, controller, busy, message, dex, wei,
                        network, chain, allowance), null, 0L, true, composer, 0, 0);
            } else {
                // Swap is enabled only with a route and a parsed amount. It receives
                // SLIPPAGE_PERCENT and the to and amount states along with the flow's holders.
                Components.ActionButton("Swap", new SwapCoroutine(controller, busy, message, fromToken, toToken, wei, SLIPPAGE_PERCENT, dex, network,
                        to, chain, amount), null, 0L, route != null && wei != null, composer, 0, 0);
            }
            kotlin.Pair status = (kotlin.Pair) message.getValue();
            if (status != null) {
                // The message pair's success flag picks the secondary text colour; a failure shows
                // in the danger colour.
                Components.Label((String) status.getFirst(), 12, (Boolean) status.getSecond() ? WalletColors.textSecondary : WalletColors.danger,
                        null, false, null, 0, false, composer, 0, 0);
            }
        });
    }

    /** The slippage a swap accepts, in percent of the quoted output. */
    static final double SLIPPAGE_PERCENT = 0.5;

    /**
     * The Earn tab: the pool figures the repository reads from the staking contract, the stake card
     * (mode tabs, amount, available balance and the daily estimate) with its action (Approve while
     * the staking allowance is short of the amount, else Stake or Unstake) and the flow's status,
     * then the rewards card (your stake, rewards, Claim) with the claim's status. The figures are
     * refreshed when the tab shows.
     */
    @SuppressWarnings("unchecked")
    public static void StakingScreen(WalletController controller, Object composer, int changed) {
        ComposerCore core = (ComposerCore) composer;
        // The key is the constant Unit, so recompositions do not restart the refresh.
        runtime.ComposeRuntime.launchEffect(composer, new app.swap.WalletRefreshFlow(2, null), kotlin.Unit.INSTANCE);
        Ui.layout(composer, "Column", androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.a.b(1.0F), 16, 0.0F, 2), () -> {
            WalletScreens.SectionTitle("Earn", null, (B.s_2) composer, 6, 2);
            WalletRepository wallet = WalletRepository.INSTANCE;
            Double apr = wallet.getAprPercent();
            Components.Card(null, 16, null, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (scope, kc, ch) -> {
                poolFigure("Total staked", PrefsCookieJarKt.formatWei(wallet.getZenxBalance().getValue(), null) + " ZENX", kc);
                poolFigure("Reward pool", PrefsCookieJarKt.formatWei(wallet.getWzenxBalance().getValue(), null) + " ZENX", kc);
                // The APR is already a percentage: 12.3 prints as "12.30%", and null shows an em
                // dash.
                poolFigure("APR", apr == null ? "\u2014" : String.format(java.util.Locale.US, "%.2f%%", apr), kc);
                return kotlin.Unit.INSTANCE;
            }, composer, 3072, 5);
            // Mode 0 stakes and any other value unstakes, which the available balance and the
            // button text below follow.
            StateImpl.IntState mode = (StateImpl.IntState) core.remember(() -> Ui.mutableIntStateOf(0));
            StateImpl<String> amount = (StateImpl<String>) core.remember(() -> Ui.mutableStateOf("", null));
            // The flows' outcome (text, success), cleared by the card's tabs and amount field.
            StateImpl<kotlin.Pair<String, Boolean>> result = (StateImpl<kotlin.Pair<String, Boolean>>) core.remember(() -> Ui.mutableStateOf(null, null));
            // Non-null while a flow runs: the approve's progress text, or true for a stake or unstake.
            StateImpl<Object> busy = (StateImpl<Object>) core.remember(() -> Ui.mutableStateOf(null, null));
            // Staking draws on the wallet's ZENX balance and unstaking on getMine's value; either
            // one may be null.
            BigInteger available = mode.g() == 0 ? wallet.getBalances().get(Tokens.zenxToken.key) : wallet.getMine().getValue();
            BigInteger amountWei = PrefsCookieJarKt.parseWei(amount.getValue());
            StakeCardContent card = new StakeCardContent(amountWei, mode, amount, (B.h0_2) result,
                    wallet.getAddress() != null, available);
            Components.Card(null, 16, null, ComposableLambdas.create(composer, -1189099917, card), composer, 3072, 5);
            // ready requires an address, a positive amount and no flow running. It does not
            // compare the amount with available.
            boolean ready = wallet.getAddress() != null && amountWei != null && amountWei.signum() > 0 && busy.getValue() == null;
            BigInteger allowance = wallet.getStakeAllowance().getValue();
            // Approve is needed only when staking and only when the allowance is unknown or below
            // the amount. Example: an allowance of 0 against 10^18 wei shows Approve. In unstake
            // mode the allowance is not checked.
            if (mode.g() == 0 && amountWei != null && (allowance == null || allowance.compareTo(amountWei) < 0)) {
                Components.ActionButton("Approve", new app.swap.ApproveAction(controller, busy, result, amountWei, 0), null, WalletColors.accent, ready, composer, 0, 0);
            } else {
                kotlin.jvm.functions.Function0<kotlin.Unit> submit = () -> {
                    // busy becomes TRUE rather than text. This disables the button through ready,
                    // and with result cleared, status() prints nothing while the flow runs.
                    busy.setValue(Boolean.TRUE);
                    result.setValue(null);
                    kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) controller.owner, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new app.swap.StakeSubmit(controller, amountWei, mode, amount, result, (B.h0_2) busy));
                    return kotlin.Unit.INSTANCE;
                };
                Components.ActionButton(mode.g() == 0 ? "Stake ZENX" : "Unstake ZENX", submit, null, WalletColors.accent, ready, composer, 0, 0);
            }
            status(busy.getValue(), result.getValue(), composer);
            // The claim flow keeps its own busy and result holders, so its status line under the
            // rewards card is separate from the stake card's.
            StateImpl<Object> claimBusy = (StateImpl<Object>) core.remember(() -> Ui.mutableStateOf(null, null));
            StateImpl<kotlin.Pair<String, Boolean>> claimResult = (StateImpl<kotlin.Pair<String, Boolean>>) core.remember(() -> Ui.mutableStateOf(null, null));
            Components.Card(null, 16, null, ComposableLambdas.create(composer, -1189098213,
                    new app.arena.ComposeContentLambda(claimBusy, claimResult, controller, wallet.getAddress() != null)), composer, 3072, 5);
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
        // A String busy value wins. Otherwise the result shows when it is set, even while busy
        // holds a non-String value.
        if (busy instanceof String) {
            Components.Label((String) busy, 12, WalletColors.textSecondary, null, false, null, 0, false, composer, 0, 0);
        } else if (result != null) {
            // A success shows in the reward colour and a failure in the danger colour.
            Components.Label(result.getFirst(), 12, result.getSecond() ? WalletColors.reward : WalletColors.danger, null, false, null, 0, false, composer, 0, 0);
        }
    }
}
