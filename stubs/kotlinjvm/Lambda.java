// Stand-in for kotlin-stdlib kotlin.jvm.internal.Lambda (alias kotlinjvm.Lambda, ScreenLambda's name scheme): a thin subclass of the served class.
package kotlinjvm;

public abstract class Lambda extends kotlin.jvm.internal.Lambda<Object> {
    public Lambda(int arity) { super(arity); }
}
