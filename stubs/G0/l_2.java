// Stand-in for an R8-merged Compose lambda class (obfuscated name G0.l_2); kind 10 places a placeable (not run: no measuring).
package G0;

public final class l_2 {
    public l_2(Object placeable, int kind) {}
}
