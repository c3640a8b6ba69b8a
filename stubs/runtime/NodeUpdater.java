// Stand-in for Jetpack Compose runtime SkippableUpdater (alias runtime.NodeUpdater).
package runtime;

public final class NodeUpdater extends B.L0_2 {
    public NodeUpdater(Object composer) {
        super(composer);
    }
}
