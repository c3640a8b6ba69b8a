// Stand-in for an R8-merged Compose lambda class (obfuscated name B.g_2); kind 15 places a placeable (not run: no measuring).
package B;

public final class g_2 {
    public g_2(int kind, Object placeable, Object target) {}
}
