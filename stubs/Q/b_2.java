// Stand-in for an R8-merged Compose lambda class (obfuscated name Q.b_2); kind 18 gives the magnifier's position from
// the selection manager and the size state (not run: the stand-in draws no magnifier).
package Q;

public final class b_2 {
    public b_2(int kind, Object first, Object second) {}
}
