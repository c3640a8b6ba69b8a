// Stand-in for kotlin-stdlib kotlin.jvm.functions.Function2 (obfuscated name O1.e_2; n = invoke).
package O1;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object n(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return n(p1, p2);
    }
}
