/*
 * Wraps a comparator and breaks its ties by the JSON field d, lowest first (kind 0).
 */
package app.arena;

import java.util.Comparator;

import org.json.JSONObject;

// Orders by the delegate first, then breaks its ties.
public final class ChainedComparator implements Comparator {
    public final Comparator delegate;
    public final int sortKind;

    @Override
    public final int compare(Object a, Object b) {
        Comparator keySelector = this.delegate;
        switch (sortKind) {
            case 0:
            default:
                {
                    int result = keySelector.compare(a, b);
                    // A missing d reads as 0 through optInt.
                    return result == 0
                            ? E1.l_2.p(Integer.valueOf(((JSONObject) a).optInt("d")),
                            Integer.valueOf(((JSONObject) b).optInt("d"))) : result;
                }
        }
    }

    public ChainedComparator(Comparator comparator, int kind) {
        this.sortKind = kind;
        this.delegate = comparator;
    }
}
