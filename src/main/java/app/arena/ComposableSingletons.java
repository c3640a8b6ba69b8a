/*
 * Wraps the two ArenaScreenLambda instances once, at class load, in J.a objects built with fixed
 * integer arguments and false, so every access returns the same two objects.
 */
package app.arena;

public abstract class ComposableSingletons {
    public static final J.a connectingScreen;
    public static final J.a nameEntryScreen;

    static {
        ArenaScreenLambda connecting = ArenaScreenLambda.connectingScreen;
        connectingScreen = new J.a(49680557, connecting, false);
        ArenaScreenLambda nameEntry = ArenaScreenLambda.COMPOSE_INSTRUCTS;
        nameEntryScreen = new J.a(25148005, nameEntry, false);
    }
}
