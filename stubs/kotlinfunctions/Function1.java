// Stand-in for kotlin-stdlib kotlin.jvm.functions.Function1 (alias kotlinfunctions.Function1, ScreenLambda's name scheme).
package kotlinfunctions;

public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {}
