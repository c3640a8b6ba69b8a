// Stand-in for kotlin-stdlib kotlin.jvm.functions.Function3 (alias kotlinfunctions.Function3, ScreenLambda's name scheme).
package kotlinfunctions;

public interface Function3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {}
