// Stand-in for Jetpack Compose ui node helpers (alias node.NodeUtils; pop = the last entry of a MutableVector taken off, null
// when there is none).
package node;

public final class NodeUtils {
    public static <T> T pop(collections.MutableVector<T> vector) {
        return vector == null || vector.isEmpty() ? null : vector.remove(vector.size() - 1);
    }
}
