// Stand-in for Jetpack Compose foundation LazyLayoutItemProvider (merged name actions.ScreenAction).
package actions;

public interface ScreenAction {}
