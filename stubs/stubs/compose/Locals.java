// Stand-in for Jetpack Compose runtime CompositionLocalMap: the activity's locals (context,
// configuration) are read from the composition's host.
package stubs.compose;

public final class Locals implements B.t0_2, runtime.LocalsMap, runtime.PersistentCompositionLocalMap {
    public static final Locals INSTANCE = new Locals();

    static Object value(ComposerCore composer, Object local) {
        return local instanceof Local ? ((Local) local).read(composer.composition) : null;
    }

    /** A composition local whose value comes from the host. */
    public interface Local {
        Object read(Composition composition);
    }
}
