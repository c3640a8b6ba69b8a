// Stand-in for Jetpack Compose runtime ComposerImpl (alias B.Composer): the one concrete composer, under every composer name.
package B;

public final class Composer extends s_2 implements compose.Composer {
    public Composer(stubs.compose.Composition composition) {
        super(composition);
    }
}
