// Stand-in for Jetpack Compose runtime PersistentCompositionLocalMap (alias runtime.PersistentCompositionLocalMap, ScreenLambda's name scheme).
package runtime;

public interface PersistentCompositionLocalMap {}
