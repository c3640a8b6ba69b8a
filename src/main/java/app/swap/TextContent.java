/*
 * Re-invokes widgets.WalletComposables.Avatar with the stored label, weight, detail and defaults, passing B.u_2.T(changed |
 * 1); the second argument to invoke is read but unused.
 */
package app.swap;

public final class TextContent extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String label;
    public final float weight;
    public final String detail;
    public final int changed;
    public final int defaults;
    public TextContent(String label, float weight, String detail, int changed, int defaults) {
        super(2);
        this.label = label;
        this.weight = weight;
        this.detail = detail;
        this.changed = changed;
        this.defaults = defaults;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        B.s_2 composer = (B.s_2) composerArg;
        ((Number) changedArg).intValue();
        widgets.WalletComposables.Avatar(this.label, this.weight, this.detail, composer, B.u_2.T(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
