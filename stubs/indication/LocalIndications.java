// Stand-in for Jetpack Compose foundation LocalIndication (alias indication.LocalIndications; local = the key), which the
// stand-in's host does not provide.
package indication;

public final class LocalIndications {
    public static final Object local = new Object();
}
