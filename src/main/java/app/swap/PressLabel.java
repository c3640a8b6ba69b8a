/*
 * Draws text inside a q.s_2 scope at size 13 when compact and 14 otherwise, in the given color
 * with v0.k_2.e.
 */
package app.swap;

public final class PressLabel extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final String text;
    public final boolean compact;
    public final long color;
    public PressLabel(String text, boolean compact, long color) {
        super(3);
        this.text = text;
        this.compact = compact;
        this.color = color;
    }
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        q.s_2 scope = (q.s_2) receiver;
        B.s_2 composer = (B.s_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$Press");
        // The text is skipped, and only composer.U() runs, when changed & 81 equals 16 and
        // composer.G() is true.
        if ((changed & 81) != 16 || !composer.G()) {
            widgets.WalletComposables.Label(this.text, this.compact ? 13 : 14, this.color, v0.k_2.e, false, null, 0, false, composer, 3072, 240);
        } else {
            composer.U();
        }
        return kotlin.Unit.INSTANCE;
    }
}
