// Stand-in for Jetpack Compose runtime SnapshotStateMap (alias L.BalanceMap, keyed by token key): changes recompose.
package L;

import java.math.BigInteger;
import java.util.LinkedHashMap;

/**
 * Changes take effect at once in one plain map, with no snapshot isolation as in SnapshotStateMap.
 */
public final class BalanceMap extends LinkedHashMap<String, BigInteger> {
    @Override
    public BigInteger put(String key, BigInteger value) {
        BigInteger old = super.put(key, value);
        if (!java.util.Objects.equals(old, value)) stubs.compose.StateImpl.changed();
        return old;
    }

    @Override
    public BigInteger remove(Object key) {
        BigInteger old = super.remove(key);
        if (old != null) stubs.compose.StateImpl.changed();
        return old;
    }

    @Override
    public void clear() {
        boolean had = !isEmpty();
        super.clear();
        if (had) stubs.compose.StateImpl.changed();
    }
}
