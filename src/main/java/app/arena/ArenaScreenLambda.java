/*
 * Holds two composable bodies in one lambda class, switched by variant; ComposableSingletons wraps
 * the two static instances. Variant 0 shows a connecting message inside a Center scope. Variant 1
 * lays out a column with a "Your name" label, a 4-unit spacer and the caller's inner content. Each
 * variant skips its body only when its masked change flags match and composer.G() is true, calling
 * composer.U() instead.
 */
package app.arena;

import app.swap.WalletColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.GameUtils;

// Composable bodies: variant 0 shows the connecting text, variant 1 puts a "Your name" label above inner content.
public final class ArenaScreenLambda extends Lambda implements Function3 {
    /**
     * Arity 3 matches invoke's three arguments: the receiver or inner content, the composer, and
     * the change flags.
     */
    public static final ArenaScreenLambda connectingScreen = new ArenaScreenLambda(3, 0);
    public static final ArenaScreenLambda nameEntryScreen = new ArenaScreenLambda(3, 1);
    public final int variant;

    public ArenaScreenLambda(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        switch (variant) {
            case 0:
                {
                    q.w_2 center = (q.w_2) a;
                    B.s_2 composer = (B.s_2) b;
                    int changed = ((Number) c).intValue();
                    Intrinsics.checkNotNullParameter(center, "$this$Center");
                    // The body is replaced by composer.U() only when changed & 0x51 equals 16 and
                    // composer.G() is true; otherwise the label is emitted.
                    if ((changed & 0x51) == 16 && composer.G()) {
                        composer.U();
                    } else {
                        GameUtils.label("Connecting to the arena\u2026", 15, WalletColors.muted, null, false, null, 0, false, composer, 54, 248);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function2 inner = (Function2) a;
                    B.s_2 composer = (B.s_2) b;
                    int changed = ((Number) c).intValue();
                    Intrinsics.checkNotNullParameter(inner, "inner");
                    // When the low three bits carry nothing for inner, they are filled in with 4
                    // if composer.i(inner) is true and 2 otherwise. Example: changed 0 with i
                    // false gives dirty 2, so dirty & 0x5b is 2, not 18, and the body runs.
                    int dirty = (changed & 0xe) == 0 ? changed | (composer.i(inner) ? 4 : 2) : changed;
                    if ((dirty & 0x5b) == 18 && composer.G()) {
                        composer.U();
                    } else {
                        // The steps from here through the four composer.t calls run in a fixed
                        // order around the label, spacer and inner content.
                        composer.Z(-483455358);
                        N.i_2 modifier = N.i_2.b;
                        app.ui.layout.H_2 measurePolicy = q.v_2.a(q.i_2.b, N.a.l, composer);
                        composer.Z(-1323940314);
                        int compositeKeyHash = composer.P;
                        B.t0_2 localMap = composer.p();
                        i0.j_2.A.getClass();
                        i0.n_2 factory = i0.i_2.b;
                        J.a skippableUpdate = app.ui.layout.W_2.i(modifier);
                        if (!(composer.a_2 instanceof B.d_2)) {
                            B.u_2.F();
                            throw null;
                        }
                        composer.c0();
                        if (composer.O) {
                            composer.o(factory);
                        } else {
                            composer.o0();
                        }
                        B.u_2.R(composer, i0.i_2.e, measurePolicy);
                        B.u_2.R(composer, i0.i_2.d, localMap);
                        i0.h_2 setHash = i0.i_2.f;
                        // The hash is written when composer.O is set or composer.P() differs from
                        // compositeKeyHash, so an unchanged hash is not written again.
                        if (composer.O || !Intrinsics.areEqual(composer.P(), compositeKeyHash)) {
                            j.k_2.u(compositeKeyHash, composer, compositeKeyHash, setHash);
                        }
                        j.k_2.v(0, skippableUpdate, new B.L0_2(composer), composer, 2058660585);
                        GameUtils.label("Your name", 11, WalletColors.muted, null, false, null, 0, false, composer, 54, 248);
                        app.swap.WalletHelpers.Spacer(composer, androidx.compose.foundation.layout.a.f(modifier, 4));
                        // Only the bits for inner (dirty & 0xe) are passed on to the content.
                        inner.invoke(composer, dirty & 0xe);
                        composer.t(false);
                        composer.t(true);
                        composer.t(false);
                        composer.t(false);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
