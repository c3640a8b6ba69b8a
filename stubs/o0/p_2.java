// Stand-in for Jetpack Compose ui SemanticsProperties (obfuscated name o0.p_2): d = the StateDescription key, q = IsPopup.
package o0;

public final class p_2 {
    private p_2() {}

    public static final s_2 d = new s_2("stateDescription");

    public static final s_2 q = new s_2("isPopup");
}
