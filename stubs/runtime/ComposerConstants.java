// Stand-in for Jetpack Compose runtime Composer.Companion (alias runtime.ComposerConstants; EMPTY = Composer.Empty).
package runtime;

public final class ComposerConstants {
    public static final StateMergePolicy EMPTY = stubs.compose.ComposerCore.EMPTY;
}
