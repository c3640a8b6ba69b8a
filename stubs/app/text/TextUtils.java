// Stand-in for kotlin-stdlib StringsKt (alias app.text.TextUtils): hands on to the served class.
package app.text;

import kotlin.text.StringsKt;

public final class TextUtils {
    public static String removePrefix(String s, String prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    /** padStart(64, '0'): one 32-byte ABI word */
    public static String padWord(String s) {
        return StringsKt.padStart(s, 64, '0');
    }
}
