// Stand-in for Jetpack Compose foundation's magnifier spring values (alias magnifier.MagnifierDefaults, ScreenLambda's name scheme), compile-only.
package magnifier;

public final class MagnifierDefaults {
    private MagnifierDefaults() {}
    public static final long threshold = 0L;
    public static final conversion.TwoWayConverter offsetConverter = null;
}
