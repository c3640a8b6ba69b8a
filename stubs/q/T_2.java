// Stand-in for Jetpack Compose foundation layout RowScopeInstance (obfuscated name q.T_2; a = weight).
package q;

public final class T_2 {
    public static final T_2 a_2 = new T_2();

    public static stubs.compose.Mod a(Object scope, float weight) {
        return stubs.compose.Mod.add(null, "weight", weight);
    }
}
