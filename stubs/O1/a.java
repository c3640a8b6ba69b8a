// Stand-in for kotlin-stdlib kotlin.jvm.functions.Function0 (obfuscated name O1.a; a = invoke).
package O1;

public interface a extends kotlin.jvm.functions.Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
