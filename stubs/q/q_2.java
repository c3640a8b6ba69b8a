// Stand-in for Jetpack Compose material3 ModalBottomSheet drag-handle semantics (obfuscated merged lambda q.q_2, kind 1): dismiss, then expand or collapse.
package q;

public final class q_2 implements kotlin.jvm.functions.Function1<Object, Object> {
    final z.s0_2 sheet;
    final String dismissLabel;
    final String expandLabel;
    final String collapseLabel;
    final Object onDismiss;

    /**
     * The scope and kind are dropped, so the actions below flip partiallyExpanded at once, where
     * the library launches an animated expand or partialExpand.
     */
    public q_2(z.s0_2 sheet, String dismissLabel, String expandLabel, String collapseLabel, Object onDismiss, Object scope, int kind) {
        this.sheet = sheet;
        this.dismissLabel = dismissLabel;
        this.expandLabel = expandLabel;
        this.collapseLabel = collapseLabel;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object receiver) {
        o0.k_2.Actions actions = (o0.k_2.Actions) receiver;
        actions.action(dismissLabel, onDismiss);
        if (sheet.partiallyExpanded) {
            actions.action(expandLabel, (kotlin.jvm.functions.Function0<Object>) () -> {
                sheet.partiallyExpanded = false;
                return kotlin.Unit.INSTANCE;
            });
        } else {
            actions.action(collapseLabel, (kotlin.jvm.functions.Function0<Object>) () -> {
                sheet.partiallyExpanded = true;
                return kotlin.Unit.INSTANCE;
            });
        }
        return kotlin.Unit.INSTANCE;
    }
}
