// Stand-in for kotlin-stdlib StringsKt (alias strings.Strings, arguments reordered: take, trim): hands on to the served class.
package strings;

import kotlin.text.StringsKt;

public final class Strings {
    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static CharSequence trim(String s) {
        return StringsKt.trim((CharSequence) s);
    }
}
