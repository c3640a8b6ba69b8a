// Stand-in for Jetpack Compose runtime SnapshotStateList iterator (obfuscated name F1.a).
package F1;

import java.util.ListIterator;

/**
 * Forwards every call to the wrapped iterator, without Compose's concurrent-modification checks.
 */
public final class a<T> implements ListIterator<T> {
    private final ListIterator<T> it;

    public a(ListIterator<T> it) {
        this.it = it;
    }

    @Override public boolean hasNext() { return it.hasNext(); }
    @Override public T next() { return it.next(); }
    @Override public boolean hasPrevious() { return it.hasPrevious(); }
    @Override public T previous() { return it.previous(); }
    @Override public int nextIndex() { return it.nextIndex(); }
    @Override public int previousIndex() { return it.previousIndex(); }
    @Override public void remove() { it.remove(); }
    @Override public void set(T t) { it.set(t); }
    @Override public void add(T t) { it.add(t); }
}
