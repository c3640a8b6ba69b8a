/*
 * Compares two objects using one of five orderings picked by kind. Kinds 0 and 1 are identical,
 * kind 2 scores RankEntry values, and kind 3 and every other kind compare field b or field a of
 * other types.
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
                return E1.l_2.p(((JSONObject) b).optInt("k"), ((JSONObject) a).optInt("k"));
            case 1:
                return E1.l_2.p(((JSONObject) b).optInt("k"), ((JSONObject) a).optInt("k"));
            case 2:
                {
                    RankEntry entry = (RankEntry) a;
                    float coordinate = entry.coordinate;
                    // The score is coordinate minus attackRecoveryMs / 100. For example,
                    // coordinate 5 with 200 ms scores 3, below coordinate 4 with 0 ms, which
                    // scores 4.
                    Float key = entry.attackRecoveryMs * -0.01F + coordinate;
                    RankEntry other = (RankEntry) b;
                    float otherCoordinate = other.coordinate;
                    return E1.l_2.p(key, other.attackRecoveryMs * -0.01F + otherCoordinate);
                }
            case 3:
                return E1.l_2.p(((q0.d_2) a).b, ((q0.d_2) b).b);
            default:
                return E1.l_2.p(((z2.g_2) a).a, ((z2.g_2) b).a);
        }
    }
}
