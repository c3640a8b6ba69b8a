/*
 * The address field's decoration (ScreenLambda kind 3): the placeholder "0x…" while the address is
 * empty, then the inner text field.
 */
package app.arena;

import stubs.compose.Ui;

public final class DecorationLambda extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final runtime.MutableState state;
    public final int kind;

    public DecorationLambda(runtime.MutableState state, int kind) {
        super(3);
        this.state = state;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object innerTextField, Object composer, Object changed) {
        if (((String) state.getValue()).isEmpty()) {
            Ui.text(composer, "0x\u2026", null);
        }
        return ((kotlin.jvm.functions.Function2<Object, Object, Object>) innerTextField).invoke(composer, 0);
    }
}
