/*
 * Re-invokes widgets.WalletComposables.a with the stored label, callback, modifier, value and defaults, passing
 * B.u_2.T(changed | 1), so changed 0 becomes 1. The int passed to invoke is read but unused.
 */
package app.swap;

public final class IconContent extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String label;
    public final kotlin.jvm.functions.Function1 callback;
    public final N.l_2 modifier;
    public final int value;
    public final int changed;
    public final int defaults;
    public IconContent(String label, kotlin.jvm.functions.Function1 callback, N.l_2 modifier, int value, int changed, int defaults) {
        super(2);
        this.label = label;
        this.callback = callback;
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        B.s_2 composer = (B.s_2) composerArg;
        ((Number) changedArg).intValue();
        widgets.WalletComposables.a(this.label, this.callback, this.modifier, this.value, composer, B.u_2.T(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
