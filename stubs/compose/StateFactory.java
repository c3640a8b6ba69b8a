// Stand-in for Jetpack Compose runtime RecomposeScopeImplKt.updateChangedFlags (alias compose.StateFactory).
package compose;

public final class StateFactory {
    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
