// Stand-in for Jetpack Compose runtime CompositionLocalMap (alias runtime.LocalsMap).
package runtime;

public interface LocalsMap {}
