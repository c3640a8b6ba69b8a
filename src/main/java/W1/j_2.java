/*
 * Extends Continuation with six abstract methods that take a Throwable, a value with an
 * onCancellation callback, an x_2, or a token.
 */
package W1;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface j_2 extends Continuation {
    boolean B(Throwable cause);

    W0.r_2 b(Object value, Function1 onCancellation);

    void d(x_2 dispatcher);

    void e(Object value, Function1 onCancellation);

    W0.r_2 x(Throwable exception);

    void z(Object token);
}
