// Stand-in for kotlin-stdlib StringsKt (alias text.TextUtils; take, takeLast): hands on to the served class.
package text;

public final class TextUtils {
    public static String take(int n, String s) {
        return kotlin.text.StringsKt.take(s, n);
    }

    public static String takeLast(int n, String s) {
        return kotlin.text.StringsKt.takeLast(s, n);
    }
}
