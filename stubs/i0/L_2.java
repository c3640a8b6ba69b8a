// Stand-in for Jetpack Compose ui LookaheadDelegate (obfuscated name i0.L_2; h = placementScope).
package i0;

public class L_2 {
    public Object h;
}
