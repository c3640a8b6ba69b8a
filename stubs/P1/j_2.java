// Stand-in for kotlin-stdlib kotlin.jvm.internal.Lambda (obfuscated name P1.j_2): a thin subclass of the served class.
package P1;

public abstract class j_2 extends kotlin.jvm.internal.Lambda<Object> {
    public j_2(int arity) {
        super(arity);
    }
}
