// Stand-in for kotlin-stdlib kotlin.jvm.functions.Function1 (obfuscated name O1.c_2; p = invoke).
package O1;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object p(Object p1);

    @Override
    default Object invoke(Object p1) {
        return p(p1);
    }
}
