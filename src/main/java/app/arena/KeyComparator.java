/*
 * Compares two JSON rows by kind. Kinds 0 and 1 are identical.
 */
package app.arena;

import java.util.Comparator;

import org.json.JSONObject;

// Comparator chosen by kind; kinds 0 and 1 order JSON rows by "k", highest first.
public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // The arguments are swapped so a larger k comes first; a missing k reads as 0.
                return app.swap.WalletHelpers.compareValues(((JSONObject) b).optInt("k"), ((JSONObject) a).optInt("k"));
            case 1:
            default:
                return app.swap.WalletHelpers.compareValues(((JSONObject) b).optInt("k"), ((JSONObject) a).optInt("k"));
        }
    }
}
