// Stand-in for Jetpack Compose foundation layout ColumnScopeInstance (obfuscated name q.w_2; a_2 = the instance, a = weight(1f)).
package q;

public class w_2 {
    public static final w_2 a_2 = new w_2();

    public static stubs.compose.Mod a(Object modifier) {
        return stubs.compose.Mod.add(modifier, "weight", 1.0f);
    }
}
