// Stand-in for kotlin-stdlib StringsKt.repeat (alias strings.StringUtils.repeat(n, s)): hands on to the served library.
package strings;

public final class StringUtils {
    private StringUtils() {}

    public static String repeat(int n, String s) {
        return kotlin.text.StringsKt.repeat(s, n);
    }
}
