// Stand-in for Jetpack Compose foundation's no-indication (alias indication.Indications, ScreenLambda's name scheme), compile-only.
package indication;

public final class Indications {
    private Indications() {}
    public static final Indication none = new Indication() {};
}
