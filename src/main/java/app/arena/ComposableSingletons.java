/*
 * Wraps the two ArenaScreenLambda instances once, at class load, in J.a objects built with fixed
 * integer arguments and false, so every access returns the same two objects.
 */
package app.arena;

public abstract class ComposableSingletons {
    public static final J.a connectingScreen;
    public static final J.a nameEntryScreen;

    static {
        connectingScreen = new J.a(49680557, ArenaScreenLambda.connectingScreen, false);
        nameEntryScreen = new J.a(25148005, ArenaScreenLambda.nameEntryScreen, false);
    }
}
