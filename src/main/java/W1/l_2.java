/*
 * An s_2 that supplies a CancellationException naming the continuation when no cause is given,
 * plus an int changed atomically through c.
 */
package W1;

import kotlin.coroutines.Continuation;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class l_2 extends s_2 {
    /**
     * The string must match the field's name exactly; newUpdater throws when the class loads if it
     * does not.
     */
    public static final AtomicIntegerFieldUpdater c = AtomicIntegerFieldUpdater.newUpdater(l_2.class, "_resumed$volatile");
    private volatile int _resumed$volatile = 0;

    public l_2(Continuation continuation, Throwable cause, boolean handled) {
        super(cause == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : cause, handled);
    }
}
