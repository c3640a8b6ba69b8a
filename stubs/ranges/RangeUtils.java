// Stand-in for kotlin-stdlib kotlin.ranges coerceIn (alias ranges.RangeUtils): hands on to the served library.
package ranges;

import kotlin.ranges.RangesKt;

public final class RangeUtils {
    public static int clampInt(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static float clampFloat(float value, float minimum, float maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }
}
