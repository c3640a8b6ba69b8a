// Stand-in for Jetpack Compose runtime SkippableUpdater (alias runtime.SkippableUpdater, ScreenLambda's name scheme).
package runtime;

public final class SkippableUpdater {
    public final Object composer;

    public SkippableUpdater(Object composer) { this.composer = composer; }
}
