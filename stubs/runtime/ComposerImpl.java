// Stand-in for Jetpack Compose runtime ComposerImpl (alias runtime.ComposerImpl: the runtime.Composer fields plus end and currentLocals).
package runtime;

public abstract class ComposerImpl extends Composer {
    protected ComposerImpl(stubs.compose.Composition composition) {
        super(composition);
    }

    public void end(boolean isNode) { endGroup(isNode); }

    public stubs.compose.Locals currentLocals() { return currentCompositionLocalMap(); }
}
