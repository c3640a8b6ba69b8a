// Stand-in for Jetpack Compose ui Modifier.Companion, the empty modifier (obfuscated name N.i_2).
package N;

public class i_2 implements ui.UiModifier {
    public static final i_2 b = new i_2();
}
