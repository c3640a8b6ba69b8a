/*
 * Two unrelated composable bodies share this class, and the five Object fields are cast
 * differently per branch. Branch 0 draws a ZENX / BNB Chain tab switch from a chain id, with a
 * remembered PopupAction that receives all five states. Any other branch lays out a full-width
 * column. If chainState is a non-null Function2, it is drawn inside a box whose modifier carries a
 * block built from the sheet state, three string resources, onConfirm and the coroutine scope.
 * Then content is called as Function3 with the column scope.
 */
package app.swap;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import components.Widgets;
import popup.PopupAction;

import java.util.List;

public final class ChainSelectorContent extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int branch;
    /**
     * Branch 0 casts chainState to B.n0_2 and the other four fields to B.h0_2. The other branch
     * casts them to Function2, z.s0_2, Function0, kotlinx.coroutines.CoroutineScope and Function3.
     */
    public final Object chainState;
    public final Object selectedState;
    public final Object onConfirm;
    public final Object scope;
    public final Object content;

    public ChainSelectorContent(Object chainState, Object selectedState, Object onConfirm, Object scope, Object content, int branch) {
        super(2);
        this.branch = branch;
        this.chainState = chainState;
        this.selectedState = selectedState;
        this.onConfirm = onConfirm;
        this.scope = scope;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.branch) {
            case 0:
                B.s_2 composer = (B.s_2) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer.G()) {
                    composer.U();
                } else {
                    List chains = WalletHelpers.listOf(new String[]{"ZENX", "BNB Chain"});
                    // Index 0 is selected only when the chain id equals 88911. Every other id, 56
                    // included, selects index 1.
                    int selectedIndex = ((B.n0_2) this.chainState).g() == 88911 ? 0 : 1;
                    composer.Z(526412581);
                    Object rememberedValue = composer.P();
                    // PopupAction branch 1 is created only when composer.P() returns B.m_2.a.
                    // Later passes reuse it with the state objects it first received.
                    if (rememberedValue == B.m_2.a) {
                        rememberedValue = new PopupAction((B.n0_2) this.chainState, (B.h0_2) this.selectedState, (B.h0_2) this.onConfirm, (B.h0_2) this.scope, (B.h0_2) this.content, 1);
                        composer.l0(rememberedValue);
                    }
                    kotlin.jvm.functions.Function1 onChainSelected = (kotlin.jvm.functions.Function1) rememberedValue;
                    composer.t(false);
                    Widgets.SegmentedTabs(chains, selectedIndex, onChainSelected, null, false, composer, 390, 24);
                }
                return unit;
            default:
                B.s_2 composer2 = (B.s_2) composerArg;
                // This branch masks the flags with 3 rather than 11 before the skip test.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.G()) {
                    composer2.U();
                } else {
                    N.l_2 columnModifier = androidx.compose.foundation.layout.a.d(N.i_2.b, 1.0f);
                    composer2.Z(-483455358);
                    app.ui.layout.H_2 columnPolicy = q.v_2.a(q.i_2.b, N.a.l, composer2);
                    composer2.Z(-1323940314);
                    int columnKeyHash = composer2.P;
                    B.t0_2 columnLocalMap = composer2.p();
                    i0.n_2 nodeFactory = i0.i_2.b;
                    J.a columnContent = app.ui.layout.W_2.i(columnModifier);
                    // Also reused for the nested box. On a non-B.d_2 applier, B.u_2.F() runs and
                    // throw null follows.
                    boolean validApplier = composer2.a_2 instanceof B.d_2;
                    if (!validApplier) {
                        B.u_2.F();
                        throw null;
                    }
                    composer2.c0();
                    if (composer2.O) {
                        composer2.o(nodeFactory);
                    } else {
                        composer2.o0();
                    }
                    i0.h_2 setMeasurePolicy = i0.i_2.e;
                    B.u_2.R(composer2, setMeasurePolicy, columnPolicy);
                    i0.h_2 setLocalMap = i0.i_2.d;
                    B.u_2.R(composer2, setLocalMap, columnLocalMap);
                    i0.h_2 setKeyHash = i0.i_2.f;
                    if (composer2.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.P(), Integer.valueOf(columnKeyHash))) {
                        j.k_2.u(columnKeyHash, composer2, columnKeyHash, setKeyHash);
                    }
                    j.k_2.v(0, columnContent, new B.L0_2(composer2), composer2, 2058660585);
                    q.w_2 columnScope = q.w_2.a_2;
                    composer2.Z(-11289086);
                    kotlin.jvm.functions.Function2 sheetContent = (kotlin.jvm.functions.Function2) this.chainState;
                    // When chainState is null, the box and its string lookups are skipped
                    // entirely. The Z call above and the t(false) after this block still run in
                    // both cases.
                    if (sheetContent != null) {
                        // The three strings are read through z.B_2.h and, with the other captured
                        // values, determine whether the remembered block is rebuilt.
                        String primaryText = z.B_2.h(2131296272, composer2);
                        String secondaryText = z.B_2.h(2131296273, composer2);
                        String tertiaryText = z.B_2.h(2131296275, composer2);
                        HorizontalAlignElement horizontalAlignElement = new HorizontalAlignElement();
                        composer2.Z(-11288530);
                        z.s0_2 sheetState = (z.s0_2) this.selectedState;
                        // The non-short-circuit | makes every g and i call run on every pass, even
                        // after an earlier one returns true. The block is rebuilt when any of them
                        // reports true or nothing is stored yet.
                        boolean changed = composer2.g(sheetState) | composer2.g(secondaryText);
                        kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) this.onConfirm;
                        boolean changed2 = changed | composer2.g(onDismiss) | composer2.g(tertiaryText);
                        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
                        boolean changed3 = changed2 | composer2.i(coroutineScope) | composer2.g(primaryText);
                        Object rememberedBlock = composer2.P();
                        if (changed3 || rememberedBlock == B.m_2.a) {
                            // The scope must also be a kotlinx.coroutines.internal.ContextScope, or this cast throws.
                            kotlinx.coroutines.internal.ContextScope contextScope = (kotlinx.coroutines.internal.ContextScope) coroutineScope;
                            composer2.l0(rememberedBlock = new q.q_2(sheetState, secondaryText, tertiaryText, primaryText, onDismiss, contextScope, 1));
                        }
                        kotlin.jvm.functions.Function1 semanticsBlock = (kotlin.jvm.functions.Function1) rememberedBlock;
                        composer2.t(false);
                        N.l_2 boxModifier = o0.k_2.a(horizontalAlignElement, true, semanticsBlock);
                        composer2.Z(733328855);
                        app.ui.layout.H_2 boxPolicy = q.o_2.c(N.a.a, false, composer2);
                        composer2.Z(-1323940314);
                        int boxKeyHash = composer2.P;
                        B.t0_2 boxLocalMap = composer2.p();
                        J.a boxContent = app.ui.layout.W_2.i(boxModifier);
                        if (!validApplier) {
                            B.u_2.F();
                            throw null;
                        }
                        composer2.c0();
                        if (composer2.O) {
                            composer2.o(nodeFactory);
                        } else {
                            composer2.o0();
                        }
                        B.u_2.R(composer2, setMeasurePolicy, boxPolicy);
                        B.u_2.R(composer2, setLocalMap, boxLocalMap);
                        if (composer2.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.P(), Integer.valueOf(boxKeyHash))) {
                            j.k_2.u(boxKeyHash, composer2, boxKeyHash, setKeyHash);
                        }
                        j.k_2.v(0, boxContent, new B.L0_2(composer2), composer2, 2058660585);
                        // The caller's content is drawn inside the box with flags 0.
                        sheetContent.invoke(composer2, 0);
                        // These four t calls use the same false, true, false, false pattern that
                        // j.k_2.x receives when the column ends.
                        composer2.t(false);
                        composer2.t(true);
                        composer2.t(false);
                        composer2.t(false);
                    }
                    // Runs whether or not the box was drawn. Content is then called with the
                    // column scope and flags 6.
                    composer2.t(false);
                    ((kotlin.jvm.functions.Function3) this.content).invoke(columnScope, composer2, 6);
                    j.k_2.x(composer2, false, true, false, false);
                }
                return unit;
        }
    }
}
