// Stand-in for Jetpack Compose runtime Composer (alias compose.Composer).
package compose;

public interface Composer extends androidx.compose.runtime.Composer {}
