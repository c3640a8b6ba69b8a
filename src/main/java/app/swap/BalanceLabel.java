/*
 * Wraps caller-supplied content inner in a container laid out with q.o_2.c, adding a "0" hint in
 * WalletColors.hint at textSize when value is empty. value is only tested for emptiness; the text
 * shown otherwise comes from inner.
 */
package app.swap;

public final class BalanceLabel extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    public final String value;
    public final int textSize;

    public BalanceLabel(String value, int textSize) {
        super(3);
        this.value = value;
        this.textSize = textSize;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        kotlin.jvm.functions.Function2 inner = (kotlin.jvm.functions.Function2) receiver;
        B.s_2 composer = (B.s_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inner, "inner");
        // When changed & 14 is 0, 4 or 2 is OR'd in depending on composer.i(inner); for example, 0
        // with i true becomes 4, and because 4 & 91 is 0, not 18, the body is drawn.
        if ((changed & 14) == 0) {
            changed = (composer.i(inner) ? 4 : 2) | changed;
        }
        if ((changed & 91) != 18 || !composer.G()) {
            composer.Z(733328855);
            N.i_2 modifier = N.i_2.b;
            app.ui.layout.H_2 measurePolicy = q.o_2.c(N.a.a, false, composer);
            composer.Z(-1323940314);
            int compositeKey = composer.P;
            B.t0_2 locals = composer.p();
            i0.j_2.A.getClass();
            i0.n_2 factory = i0.i_2.b;
            J.a content = app.ui.layout.W_2.i(modifier);
            // composer.a_2 must be a B.d_2; otherwise B.u_2.F() runs and null is thrown, ending in
            // a NullPointerException.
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
            B.u_2.R(composer, i0.i_2.d, locals);
            i0.h_2 setKey = i0.i_2.f;
            // The key is rewritten through j.k_2.u when composer.O is set or the stored P()
            // differs from compositeKey.
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.P(), compositeKey)) {
                j.k_2.u(compositeKey, composer, compositeKey, setKey);
            }
            j.k_2.v(0, content, new B.L0_2(composer), composer, 2058660585);
            composer.Z(865315228);
            // The hint is drawn before inner.invoke, which receives only changed & 14.
            if (this.value.length() == 0) {
                widgets.WalletComposables.Label("0", this.textSize, WalletColors.hint, v0.k_2.e, false, null, 0, false, composer, 3462, 240);
            }
            composer.t(false);
            inner.invoke(composer, changed & 14);
            composer.t(false);
            composer.t(true);
            composer.t(false);
            composer.t(false);
        } else {
            composer.U();
        }
        return kotlin.Unit.INSTANCE;
    }

}
