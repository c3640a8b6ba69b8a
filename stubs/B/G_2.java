// Stand-in for an R8-merged Compose ui lambda class (obfuscated name B.G_2); kind 16 tells whether a precomposed
// slot of a LayoutNodeSubcompositionsState (MeasureContext) is dropped. The stand-in does not subcompose: it keeps all.
package B;

public final class G_2 implements kotlin.jvm.functions.Function1<Object, Object> {
    public G_2(Object captured, int kind) {}

    @Override
    public Object invoke(Object entry) {
        return false;
    }
}
