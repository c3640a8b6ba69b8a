// Stand-in for Jetpack Compose animation TransitionData (obfuscated name l.N_2).
package l;

public final class N_2 {
    public N_2(Object fade, Object slide, Object changeSize, Object scale, boolean hold, Object effects, int mask) {}
}
