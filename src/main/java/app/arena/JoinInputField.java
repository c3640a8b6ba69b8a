/*
 * Wraps a caller-supplied inner text field in a layout node and, while the shared text state holds
 * an empty string, emits a hint label before the field. The constructor fixes which hint variant
 * to use. On each call, invoke works out dirty bits, then either calls composer.U() or rebuilds the
 * node, and always returns the unit value. The two switch branches differ only in hint text, label
 * arguments and one group key.
 */
package app.arena;

import B.L0_2;
import B.c1_2;

import app.swap.WalletColors;
import app.util.GameUtils;
import network.zenx.app.game.GameActivity;

/** Decorates a join-screen text field and shows a hint while the field is empty. */
public final class JoinInputField extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Selects the hint: 0 gives the room-code hint, and any other value takes the default branch
     * with the address hint.
     */
    public final int kind;
    /**
     * Read on every rebuild; its value must be a non-null String, because it is cast and its
     * length taken without a check.
     */
    public final B.h0_2 textState;

    public JoinInputField(B.h0_2 textState, int kind) {
        super(3);
        this.kind = kind;
        this.textState = textState;
    }

    @Override
    public final Object invoke(Object inner, Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        c1_2 state = this.textState;
        N.i_2 modifier = N.i_2.b;
        int unchangedBits = 2;
        switch (this.kind) {
            case 0:
                {
                    kotlin.jvm.functions.Function2 innerField = (kotlin.jvm.functions.Function2) inner;
                    B.s_2 composer = (B.s_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerField, "inner");
                    // When the caller's bits under mask 0xe are clear, the composer is asked about
                    // innerField, giving 4 if i returns true and 2 otherwise. Example: changed 16
                    // gives 18 when i is false and 20 when it is true.
                    int dirty = (changed & 0xe) == 0 ? changed | (composer.i(innerField) ? 4 : unchangedBits) : changed;
                    // Only the pattern 18 under mask 0x5b, with composer.G() true, takes the U()
                    // path; in the example above 20 & 0x5b is 16, so that case always rebuilds.
                    if ((dirty & 0x5b) == 18 && composer.G()) {
                        composer.U();
                    } else {
                        composer.Z(733328855);
                        app.ui.layout.H_2 measurePolicy = q.o_2.c(N.a.a, false, composer);
                        composer.Z(-1323940314);
                        int compositeKeyHash = composer.P;
                        B.t0_2 localMap = composer.p();
                        i0.j_2.A.getClass();
                        i0.n_2 nodeFactory = i0.i_2.b;
                        J.a skippableUpdate = app.ui.layout.W_2.i(modifier);
                        // If composer.a_2 is not a B.d_2, B.u_2.F() runs and the method throws, so
                        // no node is started.
                        if (!(composer.a_2 instanceof B.d_2)) {
                            B.u_2.F();
                            throw null;
                        }
                        composer.c0();
                        if (composer.O) {
                            composer.o(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        B.u_2.R(composer, i0.i_2.e, measurePolicy);
                        B.u_2.R(composer, i0.i_2.d, localMap);
                        i0.h_2 setCompositeKeyHash = i0.i_2.f;
                        // The composite key hash is written when composer.O is set or when the
                        // stored value differs from the one read above.
                        if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.P(), compositeKeyHash)) {
                            j.k_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                        }
                        j.k_2.v(0, skippableUpdate, new L0_2(composer), composer, 2058660585);
                        composer.Z(1566271389);
                        // Checked on every rebuild, so the hint goes once the state holds any
                        // character and returns when it is cleared.
                        if (((String) state.getValue()).length() == 0) {
                            GameUtils.label("Room code", 14, WalletColors.hint, null, false, null, 0, false, composer, 54, 248);
                        }
                        composer.t(false);
                        // Emitted after the hint and passed only its own change bits (dirty &
                        // 0xe).
                        innerField.invoke(composer, dirty & 0xe);
                        // This run of t calls is identical in both branches; changing the groups
                        // opened above in one branch means matching it in both.
                        composer.t(false);
                        composer.t(true);
                        composer.t(false);
                        composer.t(false);
                    }
                    return unit;
                }
            default:
                {
                    kotlin.jvm.functions.Function2 innerField = (kotlin.jvm.functions.Function2) inner;
                    B.s_2 composer = (B.s_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerField, "inner");
                    int dirty = (changed & 0xe) == 0 ? changed | (composer.i(innerField) ? 4 : unchangedBits) : changed;
                    if ((dirty & 0x5b) == 18 && composer.G()) {
                        composer.U();
                    } else {
                        composer.Z(733328855);
                        app.ui.layout.H_2 measurePolicy = q.o_2.c(N.a.a, false, composer);
                        composer.Z(-1323940314);
                        int compositeKeyHash = composer.P;
                        B.t0_2 localMap = composer.p();
                        i0.j_2.A.getClass();
                        i0.n_2 nodeFactory = i0.i_2.b;
                        J.a skippableUpdate = app.ui.layout.W_2.i(modifier);
                        if (!(composer.a_2 instanceof B.d_2)) {
                            B.u_2.F();
                            throw null;
                        }
                        composer.c0();
                        if (composer.O) {
                            composer.o(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        B.u_2.R(composer, i0.i_2.e, measurePolicy);
                        B.u_2.R(composer, i0.i_2.d, localMap);
                        i0.h_2 setCompositeKeyHash = i0.i_2.f;
                        if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.P(), compositeKeyHash)) {
                            j.k_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                        }
                        j.k_2.v(0, skippableUpdate, new L0_2(composer), composer, 2058660585);
                        composer.Z(1581835007);
                        if (((String) state.getValue()).length() == 0) {
                            // Unlike the room-code hint, this call passes true as the fifth
                            // argument and different trailing flags.
                            GameUtils.label("0x… address", 14, WalletColors.hint, null, true, null, 0, false, composer, 24630, 232);
                        }
                        composer.t(false);
                        innerField.invoke(composer, dirty & 0xe);
                        composer.t(false);
                        composer.t(true);
                        composer.t(false);
                        composer.t(false);
                    }
                    return unit;
                }
        }
    }
}
