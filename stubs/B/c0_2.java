// Stand-in for Jetpack Compose runtime SnapshotMutationPolicy (obfuscated name B.c0_2; e = structuralEqualityPolicy).
package B;

public interface c0_2 {
    c0_2 e = stubs.compose.StateImpl.Policy.STRUCTURAL;
}
