// Stand-in for Jetpack Compose foundation's LazyLayout measure lambda (obfuscated name G0.k_2).
package G0;

public final class k_2 implements O1.e_2 {
    public k_2(int kind, Object itemContentFactory, Object measurePolicy) {}

    @Override
    public Object n(Object scope, Object constraints) {
        return null;
    }
}
