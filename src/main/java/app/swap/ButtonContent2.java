/*
 * Re-invokes WalletScreenParts.SettingsRow, the same row call WalletSettingsCard uses, with the stored label, color,
 * emphasis flag, click action and defaults. changed gets its lowest bit set, and the int passed to
 * n is ignored.
 */
package app.swap;

public final class ButtonContent2 extends P1.j_2 implements O1.e_2 {
    public final String label;
    public final long color;
    public final boolean emphasized;
    public final O1.a onClick;
    public final int changed;
    public final int defaults;
    public ButtonContent2(String label, long color, boolean emphasized, O1.a onClick, int changed, int defaults) {
        super(2);
        this.label = label;
        this.color = color;
        this.emphasized = emphasized;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }
    @Override
    public final Object n(Object composerArg, Object changedArg) {
        B.s_2 composer = (B.s_2) composerArg;
        ((Number) changedArg).intValue();
        WalletScreenParts.SettingsRow(this.label, this.color, this.emphasized, this.onClick, composer, B.u_2.T(this.changed | 1), this.defaults);
        return D1.l_2.a;
    }
}
