// Stand-in for Jetpack Compose animation-core TwoWayConverter (alias conversion.TwoWayConverter, ScreenLambda's name scheme), compile-only.
package conversion;

public interface TwoWayConverter {}
