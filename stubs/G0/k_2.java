// Stand-in for Jetpack Compose foundation's LazyLayout measure lambda (obfuscated name G0.k_2).
package G0;

public final class k_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public k_2(int kind, Object itemContentFactory, Object measurePolicy) {}

    @Override
    public Object invoke(Object scope, Object constraints) {
        return null;
    }
}
