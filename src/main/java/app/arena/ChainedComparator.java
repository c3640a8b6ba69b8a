/*
 * Wraps a comparator and breaks its ties by one of three rules chosen by sortKind. Kind 0 uses the
 * JSON field d, kind 2 uses a node comparator, and any other kind uses field g. The one-argument
 * constructor always selects kind 2.
 */
package app.arena;

import java.util.Comparator;

import org.json.JSONObject;

// Orders by the delegate first; sortKind picks the tie-break used when it reports equality.
public final class ChainedComparator implements Comparator {
    public final Comparator delegate;
    public final int sortKind;

    public ChainedComparator(Comparator comparator) {
        this.sortKind = 2;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        Comparator comparator = this.delegate;
        switch (sortKind) {
            case 0:
                {
                    int result = comparator.compare(a, b);
                    // A missing d reads as 0 through optInt.
                    return result == 0
                            ? app.swap.WalletHelpers.compareValues(Integer.valueOf(((JSONObject) a).optInt("d")),
                            Integer.valueOf(((JSONObject) b).optInt("d"))) : result;
                }
            case 2:
                {
                    int result = comparator.compare(a, b);
                    if (result == 0) {
                        androidx.compose.ui.node.a nodeA = ((o0.m_2) a).c;
                        androidx.compose.ui.node.a nodeB = ((o0.m_2) b).c;
                        // Ties fall to the shared comparator androidx.compose.ui.node.a.S, applied
                        // to field c of each o0.m_2.
                        result = androidx.compose.ui.node.a.S.compare(nodeA, nodeB);
                    }
                    return result;
                }
            default:
                {
                    int result = comparator.compare(a, b);
                    // The default kind compares field g of each o0.m_2.
                    return result == 0 ? app.swap.WalletHelpers.compareValues(Integer.valueOf(((o0.m_2) a).g), Integer.valueOf(((o0.m_2) b).g))
                            : result;
                }
        }
    }

    public ChainedComparator(Comparator comparator, int kind) {
        this.sortKind = kind;
        this.delegate = comparator;
    }
}
