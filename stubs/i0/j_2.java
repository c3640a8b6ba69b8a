// Stand-in for Jetpack Compose ui ComposeUiNode (obfuscated name i0.j_2; A = its Companion).
package i0;

public final class j_2 {
    public static final i_2 A = new i_2();
}
