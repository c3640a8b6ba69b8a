// Stand-in for kotlin-stdlib StringsKt (obfuscated name V1.e_2, arguments reordered: G0 = take,
// H0 = takeLast, l0 = lastIndex, w0 = removeSuffix): hands on to the served library.
package V1;

import kotlin.text.StringsKt;

public final class e_2 {
    public static String G0(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String H0(int n, String s) {
        return StringsKt.takeLast(s, n);
    }

    public static int l0(CharSequence s) {
        return StringsKt.getLastIndex(s);
    }

    public static String w0(String s, String suffix) {
        return StringsKt.removeSuffix(s, suffix);
    }
}
