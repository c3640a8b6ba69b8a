// Stand-in for Jetpack Compose runtime Applier (alias runtime.NodeApplier).
package runtime;

public interface NodeApplier {}
