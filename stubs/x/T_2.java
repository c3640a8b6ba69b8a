// Stand-in for an R8-merged Compose lambda class (obfuscated name x.T_2); kind 1 writes the magnifier's size into the
// size state (not run: the stand-in draws no magnifier).
package x;

public final class T_2 implements kotlin.jvm.functions.Function1<Object, Object> {
    public T_2(Object density, Object sizeState, int kind) {}

    @Override
    public Object invoke(Object size) {
        return kotlin.Unit.INSTANCE;
    }
}
