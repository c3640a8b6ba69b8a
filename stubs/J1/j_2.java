// Stand-in for kotlin-stdlib kotlin.coroutines.jvm.internal.SuspendLambda (obfuscated name J1.j_2: l = create, r = invokeSuspend).
package J1;

import kotlin.coroutines.Continuation;

public abstract class j_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public j_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation l(Continuation completion, Object value);

    public abstract Object r(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return l(completion, value);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return r(result);
    }
}
