// Stand-in for an R8-merged Compose ui lambda class (obfuscated name B.G_2); kind 16 tells whether a precomposed
// slot of a LayoutNodeSubcompositionsState (MeasureContext) is dropped. The stand-in does not subcompose: it keeps all.
package B;

public final class G_2 implements O1.c_2 {
    public G_2(Object captured, int kind) {}

    @Override
    public Object p(Object entry) {
        return false;
    }
}
