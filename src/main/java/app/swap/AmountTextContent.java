/*
 * Draws the two swap sides in a row scope. Branch 0 draws an editable amount field for the String
 * in primaryState, with a remembered TextUpdateAction. The other branch draws the read-only
 * quoted output: primaryState holds a Boolean loading flag there, and valueState holds the
 * ClaimData quote.
 */
package app.swap;

import B.c1_2;
import components.Widgets;
import app.arena.wallet.PrefsCookieJarKt;

public final class AmountTextContent extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final B.h0_2 primaryState;
    public final int branch;
    public final B.h0_2 valueState;

    public AmountTextContent(B.h0_2 primaryState, B.h0_2 valueState, int branch) {
        super(3);
        this.branch = branch;
        this.primaryState = primaryState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        q.T_2 rowScope = (q.T_2) receiver;
        String text = "0";
        switch (this.branch) {
            case 0:
                B.s_2 composer = (B.s_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rowScope, "$this$SwapSide");
                // When the receiver bits (mask 14) are unset, composer.g(rowScope) decides whether
                // 4 or 2 is added. Then a mask of 91 equal to 18, together with composer.G(),
                // skips the body.
                if ((changed & 14) == 0) {
                    changed |= composer.g(rowScope) ? 4 : 2;
                }
                if ((changed & 91) == 18 && composer.G()) {
                    composer.U();
                } else {
                    String amount = (String) this.primaryState.getValue();
                    composer.Z(1820063657);
                    Object rememberedValue = composer.P();
                    if (rememberedValue == B.m_2.a) {
                        // Branch 1 of TextUpdateAction is paired with primaryState and
                        // valueState, built once and then reused.
                        rememberedValue = new TextUpdateAction(this.primaryState, this.valueState, 1);
                        composer.l0(rememberedValue);
                    }
                    kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) rememberedValue;
                    composer.t(false);
                    Widgets.AmountField(amount, onValueChange, q.T_2.a(rowScope, 1.0f), 0, composer, 48, 8);
                }
                return kotlin.Unit.INSTANCE;
            default:
                B.s_2 composer2 = (B.s_2) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rowScope, "$this$SwapSide");
                if ((changed2 & 14) == 0) {
                    changed2 |= composer2.g(rowScope) ? 4 : 2;
                }
                if ((changed2 & 91) == 18 && composer2.G()) {
                    composer2.U();
                } else {
                    c1_2 quoteState = this.valueState;
                    // A true loading flag shows "…". Otherwise the quote's amountOut is formatted,
                    // and "0" is shown when there is no quote or the formatter returns null.
                    if (((Boolean) this.primaryState.getValue()).booleanValue()) {
                        text = "…";
                    } else {
                        ClaimData quote = (ClaimData) quoteState.getValue();
                        if (quote != null) {
                            text = PrefsCookieJarKt.formatWei(quote.amount, null);
                            if (text == null) {
                                text = "0";
                            }
                        }
                    }
                    // The colour follows the quote alone: textPrimary whenever a quote exists,
                    // even while "…" is shown, and textMuted when there is none.
                    Widgets.Label(text, 30, ((ClaimData) quoteState.getValue()) != null ? WalletColors.textPrimary : WalletColors.textMuted, v0.k_2.e, false, q.T_2.a(rowScope, 1.0f), 1, false, composer2, 1575984, 144);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
