// Stand-in for Jetpack Compose runtime SnapshotMutationPolicy (alias B.StateMergePolicy).
package B;

public interface StateMergePolicy {
    StateMergePolicy structural = stubs.compose.StateImpl.Policy.STRUCTURAL;
}
