/*
 * Adapts a one-argument function to B.m0_2: it unboxes the argument as a Number and passes its int
 * value to sink.h. Both kind values take the same path, and Unit is always returned.
 */
package app.swap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntConsumerAction extends Lambda implements Function1 {
    public final int kind;
    public final B.m0_2 sink;

    public IntConsumerAction(B.m0_2 intSink, int kind) {
        super(1);
        this.kind = kind;
        this.sink = intSink;
    }

    @Override
    public final Object invoke(Object value) {
        int intValue = ((Number) value).intValue();
        switch (this.kind) {
            case 0:
                this.sink.h(intValue);
                return Unit.INSTANCE;
            default:
                this.sink.h(intValue);
                return Unit.INSTANCE;
        }
    }
}
