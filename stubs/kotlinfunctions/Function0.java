// Stand-in for kotlin-stdlib kotlin.jvm.functions.Function0 (alias kotlinfunctions.Function0, ScreenLambda's name scheme).
package kotlinfunctions;

public interface Function0 extends kotlin.jvm.functions.Function0<Object> {}
