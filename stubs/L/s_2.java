// Stand-in for Jetpack Compose runtime SnapshotStateList (obfuscated name L.s_2): a list whose changes recompose.
package L;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Writes go straight to one ArrayList, unlike SnapshotStateList, whose changes stay private to a
 * mutable snapshot until it is applied.
 */
public class s_2<T> extends java.util.AbstractList<T> {
    private final ArrayList<T> items = new ArrayList<>();

    @Override public T get(int index) { return items.get(index); }
    @Override public int size() { return items.size(); }

    @Override
    public T set(int index, T element) {
        T old = items.set(index, element);
        stubs.compose.StateImpl.changed();
        return old;
    }

    @Override
    public void add(int index, T element) {
        items.add(index, element);
        modCount++;
        stubs.compose.StateImpl.changed();
    }

    @Override
    public T remove(int index) {
        T old = items.remove(index);
        modCount++;
        stubs.compose.StateImpl.changed();
        return old;
    }

    @Override
    public ListIterator<T> listIterator() {
        return new F1.a<>(super.listIterator());
    }
}
