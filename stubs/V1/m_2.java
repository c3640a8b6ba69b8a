// Stand-in for kotlin-stdlib StringsKt__StringsJVMKt (obfuscated name V1.m_2: d0 = replace with
// its defaults, X = equals ignoring case): hands on to the served library.
package V1;

import kotlin.text.StringsKt;

public final class m_2 {
    public static String d0(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static boolean X(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}
