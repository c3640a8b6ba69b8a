// Stand-in for kotlin-stdlib StringsKt (alias app.text.StringUtils): hands on to the served class.
package app.text;

public final class StringUtils {
    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
