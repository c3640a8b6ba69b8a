// Stand-in for kotlin-stdlib's CharSequence.trim() (alias app.util.TextUtils.trimText): hands on to the served function.
package app.util;

public final class TextUtils {
    private TextUtils() {}

    public static CharSequence trimText(CharSequence s) {
        return kotlin.text.StringsKt.trim(s);
    }
}
