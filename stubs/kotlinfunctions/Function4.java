// Stand-in for kotlin-stdlib kotlin.jvm.functions.Function4 (alias kotlinfunctions.Function4, ScreenLambda's name scheme).
package kotlinfunctions;

public interface Function4 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {}
