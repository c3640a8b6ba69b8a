// Stand-in for Jetpack Compose runtime Applier (alias runtime.Applier, ScreenLambda's name scheme): the stand-in composer's applier is one.
package runtime;

public interface Applier {}
