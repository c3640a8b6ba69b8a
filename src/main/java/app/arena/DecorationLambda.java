/* The address field's decoration (ScreenLambda kind 3): the inner text field as it is. */
package app.arena;

public final class DecorationLambda extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final runtime.MutableState state;
    public final int kind;

    public DecorationLambda(runtime.MutableState state, int kind) {
        super(3);
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object innerTextField, Object composer, Object changed) {
        return ((kotlin.jvm.functions.Function2<Object, Object, Object>) innerTextField).invoke(composer, 0);
    }
}
