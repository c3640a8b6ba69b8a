/*
 * Re-invokes WalletScreenParts.SettingsRow, the same row call WalletSettingsCard uses, with the stored label, color,
 * emphasis flag, click action and defaults. changed gets its lowest bit set, and the int passed to
 * invoke is ignored.
 */
package app.swap;

public final class ButtonContent2 extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String label;
    public final long color;
    public final boolean emphasized;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changed;
    public final int defaults;
    public ButtonContent2(String label, long color, boolean emphasized, kotlin.jvm.functions.Function0 onClick, int changed, int defaults) {
        super(2);
        this.label = label;
        this.color = color;
        this.emphasized = emphasized;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        B.s_2 composer = (B.s_2) composerArg;
        ((Number) changedArg).intValue();
        WalletScreenParts.SettingsRow(this.label, this.color, this.emphasized, this.onClick, composer, B.u_2.T(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
