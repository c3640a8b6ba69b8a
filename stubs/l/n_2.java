// Stand-in for Jetpack Compose animation AnimatedContentScope / AnimatedVisibilityScope (obfuscated name l.n_2); d =
// the size states of the targets shown.
package l;

public abstract class n_2 {
    public final java.util.Map<Object, Object> d = new java.util.HashMap<>();
}
