/*
 * Builds the staking card body: a Stake/Unstake tab switch, a label row with the available
 * balance, an amount input row with a token chip, and, in stake mode only, an estimated daily
 * reward line. The index in `mode` (0 for stake) selects the labels and whether the estimate
 * appears. `amountInput` and `errorState` are passed to the remembered mode and amount handlers,
 * so switching tabs or typing updates those shared states. `availableWei` feeds both the balance
 * text and the max action. The estimate multiplies `amountWei` by WalletRepository.apr.
 */
package app.swap;

import components.Widgets;
import handlers.ModeSelectAction;
import dispatch.TaskDispatcher;
import widgets.Components;
import app.arena.wallet.Tokens;
import app.arena.wallet.WalletRepository;
import app.arena.wallet.PrefsCookieJarKt;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

public final class StakeCardContent extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final B.h0_2 amountInput;
    public final B.m0_2 mode;
    public final boolean showBalance;
    public final BigInteger availableWei;
    public final B.h0_2 errorState;
    /**
     * Parsed stake amount in wei. When it is null, the daily estimate is hidden even if a reward
     * rate is known.
     */
    public final BigInteger amountWei;

    public StakeCardContent(BigInteger amountWei, B.m0_2 mode, B.h0_2 amountInput, B.h0_2 errorState, boolean showBalance, BigInteger availableWei) {
        super(3);
        this.amountWei = amountWei;
        this.mode = mode;
        this.amountInput = amountInput;
        this.errorState = errorState;
        this.showBalance = showBalance;
        this.availableWei = availableWei;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        q.w_2 cardScope = (q.w_2) receiver;
        B.s_2 composer = (B.s_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // When the changed flags masked with 81 equal 16 and composer.G() holds, the whole card is
        // skipped through composer.U(). Any other flag combination emits every element below.
        if ((changed & 81) == 16 && composer.G()) {
            composer.U();
        } else {
            List tabs = WalletHelpers.listOf(new String[]{"Stake", "Unstake"});
            B.m0_2 modeState = this.mode;
            int selectedMode = modeState.g();
            composer.Z(-1189098693);
            Object rememberedValue = composer.P();
            B.c0_2 empty = B.m_2.a;
            // The mode handler is built only when composer.P() returns B.m_2.a, and is then stored
            // with l0. Later passes reuse that first instance, which keeps the mode, amountInput
            // and errorState objects it was created with.
            if (rememberedValue == empty) {
                rememberedValue = new ModeSelectAction(modeState, this.amountInput, this.errorState, 5);
                composer.l0(rememberedValue);
            }
            kotlin.jvm.functions.Function1 onModeSelected = (kotlin.jvm.functions.Function1) rememberedValue;
            composer.t(false);
            N.i_2 companion = N.i_2.b;
            Widgets.SegmentedTabs(tabs, selectedMode, onModeSelected, androidx.compose.foundation.layout.a.d(companion, 1.0f), true, composer, 28038, 0);
            WalletHelpers.Spacer(composer, androidx.compose.foundation.layout.a.f(companion, 12));
            N.c_2 verticalAlignment = N.a.k;
            composer.Z(693286680);
            q.f_2 arrangement = q.i_2.a_2;
            // First of three identical row setups in this method: compute the policy, check the
            // applier, call o or o0 depending on composer.O, then store the policy and the local
            // map. The key hash is written only when composer.O is set or the stored value differs
            // from it.
            app.ui.layout.H_2 rowPolicy = q.S_2.a(arrangement, verticalAlignment, composer);
            composer.Z(-1323940314);
            int compoundKeyHash = composer.P;
            B.t0_2 localMap = composer.p();
            i0.n_2 nodeFactory = i0.i_2.b;
            J.a rowContent = app.ui.layout.W_2.i(companion);
            // Computed once here and reused by the two later rows. If the applier is not a B.d_2,
            // B.u_2.F() runs and throw null ends the pass.
            boolean validApplier = composer.a_2 instanceof B.d_2;
            if (!validApplier) {
                B.u_2.F();
                throw null;
            }
            composer.c0();
            if (composer.O) {
                composer.o(nodeFactory);
            } else {
                composer.o0();
            }
            i0.h_2 setMeasurePolicy = i0.i_2.e;
            B.u_2.R(composer, setMeasurePolicy, rowPolicy);
            i0.h_2 setLocalMap = i0.i_2.d;
            B.u_2.R(composer, setLocalMap, localMap);
            i0.h_2 setKeyHash = i0.i_2.f;
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.P(), Integer.valueOf(compoundKeyHash))) {
                j.k_2.u(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
            }
            j.k_2.v(0, rowContent, new B.L0_2(composer), composer, 2058660585);
            q.T_2 rowScope = q.T_2.a_2;
            // A mode of 0 gives the stake wording. Any other index gives the unstake wording.
            String amountLabel = modeState.g() == 0 ? "Amount to stake" : "Amount to unstake";
            long labelColor = WalletColors.textSecondary;
            Components.Label(amountLabel, 12, labelColor, null, false, null, 0, false, composer, 432, 248);
            WalletHelpers.Spacer(composer, q.T_2.a(rowScope, 1.0f));
            BigInteger available = this.availableWei;
            // Shows "Available " plus the formatted availableWei, or a dash when showBalance is
            // false. TaskDispatcher kind 8, built from availableWei and amountInput, is attached through
            // the label's modifier. Unlike the remembered handlers, it is created anew on every
            // pass.
            Components.Label(strings.StringConcat.concat("Available ", this.showBalance ? PrefsCookieJarKt.formatWei(available, null) : "—"), 12, WalletColors.accent, v0.k_2.d, false, androidx.compose.foundation.a.e(companion, new TaskDispatcher(8, available, this.amountInput)), 0, false, composer, 3504, 208);
            // Each opened row is matched by one j.k_2.x call with false, true, false, false: one
            // here for the label row, and two after the chip for the chip and then the input row.
            j.k_2.x(composer, false, true, false, false);
            N.l_2 inputRowModifier = androidx.compose.foundation.layout.a.n(companion, 0.0f, 8, 0.0f, 13);
            composer.Z(693286680);
            app.ui.layout.H_2 inputRowPolicy = q.S_2.a(arrangement, verticalAlignment, composer);
            composer.Z(-1323940314);
            int inputRowKeyHash = composer.P;
            B.t0_2 inputRowLocalMap = composer.p();
            J.a inputRowContent = app.ui.layout.W_2.i(inputRowModifier);
            if (!validApplier) {
                B.u_2.F();
                throw null;
            }
            composer.c0();
            if (composer.O) {
                composer.o(nodeFactory);
            } else {
                composer.o0();
            }
            B.u_2.R(composer, setMeasurePolicy, inputRowPolicy);
            B.u_2.R(composer, setLocalMap, inputRowLocalMap);
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.P(), Integer.valueOf(inputRowKeyHash))) {
                j.k_2.u(inputRowKeyHash, composer, inputRowKeyHash, setKeyHash);
            }
            j.k_2.v(0, inputRowContent, new B.L0_2(composer), composer, 2058660585);
            String amount = (String) this.amountInput.getValue();
            composer.Z(-1753331889);
            Object rememberedHandler = composer.P();
            // Same create-once pattern as the mode handler. TextUpdateAction branch 0 keeps the
            // amountInput and errorState it first received.
            if (rememberedHandler == empty) {
                rememberedHandler = new TextUpdateAction(this.amountInput, this.errorState, 0);
                composer.l0(rememberedHandler);
            }
            kotlin.jvm.functions.Function1 onAmountChange = (kotlin.jvm.functions.Function1) rememberedHandler;
            composer.t(false);
            Widgets.AmountField(amount, onAmountChange, q.T_2.a(rowScope, 1.0f), 0, composer, 48, 8);
            N.l_2 chipBackground = androidx.compose.foundation.a.b(D2.e_2.i(companion, u.e_2.a(99)), WalletColors.chipBackground, T.m_2.a_2);
            N.l_2 chipModifier = androidx.compose.foundation.layout.a.m(chipBackground, 6, 6, 12, 6);
            composer.Z(693286680);
            app.ui.layout.H_2 chipPolicy = q.S_2.a(arrangement, verticalAlignment, composer);
            composer.Z(-1323940314);
            int chipKeyHash = composer.P;
            B.t0_2 chipLocalMap = composer.p();
            J.a chipContent = app.ui.layout.W_2.i(chipModifier);
            if (!validApplier) {
                B.u_2.F();
                throw null;
            }
            composer.c0();
            if (composer.O) {
                composer.o(nodeFactory);
            } else {
                composer.o0();
            }
            B.u_2.R(composer, setMeasurePolicy, chipPolicy);
            B.u_2.R(composer, setLocalMap, chipLocalMap);
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.P(), Integer.valueOf(chipKeyHash))) {
                j.k_2.u(chipKeyHash, composer, chipKeyHash, setKeyHash);
            }
            j.k_2.v(0, chipContent, new B.L0_2(composer), composer, 2058660585);
            Widgets.TokenIcon(Tokens.zenxToken, 26, false, composer, 432, 0);
            WalletHelpers.Spacer(composer, androidx.compose.foundation.layout.a.q(7));
            Components.Label("ZENX", 14, 0L, v0.k_2.e, false, null, 0, false, composer, 3126, 244);
            j.k_2.x(composer, false, true, false, false);
            j.k_2.x(composer, false, true, false, false);
            // The estimate is drawn only in mode 0, and only while both amountWei and
            // WalletRepository.apr (the reward rate) are non-null. Otherwise nothing follows the input row.
            if (modeState.g() == 0) {
                BigInteger amountWei = this.amountWei;
                if (amountWei != null) {
                    WalletRepository walletStore = WalletRepository.INSTANCE;
                    B.MutableStateValue rewardRate = walletStore.getApr();
                    if ((BigInteger) rewardRate.getValue() != null) {
                        // Moving the point 18 places turns wei into whole tokens; for example,
                        // 2500000000000000000 becomes 2.5. doubleValue drops digits beyond double
                        // precision.
                        double stakeAmount = new BigDecimal(amountWei).movePointLeft(18).doubleValue();
                        // The rate is multiplied by the whole-token amount and by 86400, divided
                        // by 1e18, and printed with four decimals. A rate of 1000000000000 and 2.5
                        // tokens give 0.216, shown as "≈ 0.2160 ZENX a day". String.format uses
                        // the default locale, so the decimal separator can vary.
                        BigInteger ratePerSecond = (BigInteger) rewardRate.getValue();
                        // Estimated reward over one day (86400 seconds), scaled down from wei
                        Components.Label(strings.StringConcat.concat("≈ ", String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(ratePerSecond.doubleValue() * stakeAmount * 86400 / 1.0E18d)}, 1)), " ZENX a day"), 12, labelColor, null, false, androidx.compose.foundation.layout.a.n(companion, 0.0f, 6, 0.0f, 13), 0, false, composer, 197040, 216);
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
