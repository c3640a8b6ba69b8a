/* The address field's change handler (ScreenLambda kind 3): writes the typed text into the state. */
package app.arena;

public final class TextChangeLambda extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {
    public final runtime.MutableState state;
    public final int kind;

    public TextChangeLambda(runtime.MutableState state, int kind) {
        super(1);
        this.state = state;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object text) {
        state.setValue(text);
        return kotlin.Unit.INSTANCE;
    }
}
