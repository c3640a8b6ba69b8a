// Stand-in for Jetpack Compose runtime MutableVector (alias collections.MutableVector): a list over java.util.ArrayList.
package collections;

import java.util.ArrayList;

public final class MutableVector<T> extends ArrayList<T> {
    public MutableVector(T[] content) {}
}
