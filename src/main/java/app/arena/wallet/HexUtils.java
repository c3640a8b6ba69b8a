/*
 * Static helpers for hex payloads of contract calls. Addresses and integers are turned into padded
 * words, getWord slices result text back into numbers, and encodePath combines these into a
 * length-prefixed address array. The instance field only gives singleton-style access to these
 * methods.
 */
package app.arena.wallet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.ui.util.CollectionUtils;
import java.math.BigInteger;
import java.util.List;
import java.util.Locale;

public final class HexUtils {
    public static final HexUtils instance = new HexUtils();

    public static String normalizeAddress(String s) {
        Intrinsics.checkNotNullParameter(s, "a");
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        // Lower-cases with Locale.ROOT so the result does not depend on the device locale, then
        // strips a leading 0x before padding. As a result, "0xAB" and "ab" produce the same word.
        String lowerCase = s.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return StringsKt.padStart(StringsKt.removePrefix(lowerCase, "0x"), 64, '0');
    }

    // Reads the i-th 64-hex-char word of the payload; missing words read as zero.
    public static BigInteger getWord(int i, String hex) {
        Intrinsics.checkNotNullParameter(hex, "hex");
        String stripped = StringsKt.removePrefix(hex, "0x");
        String str = "0";
        // Word i covers characters i*64 up to i*64+64 after the prefix. For example, i=1 needs at
        // least 128 characters, and a shorter payload parses "0" and gives zero.
        if (stripped.length() >= (i + 1) * 64) {
            String substring = stripped.substring(i * 64, (i * 64) + 64);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            str = substring;
        }
        if (!str.isEmpty()) {
            return new BigInteger(str, 16);
        }
        BigInteger big = BigInteger.ZERO;
        Intrinsics.checkNotNullExpressionValue(big, "ZERO");
        return big;
    }

    /**
     * Accepts null, the text "null", an empty string, "0x"-prefixed hex or plain decimal. The
     * first three and a bare "0x" all yield ZERO. For example, "0x1f" and "31" both give 31, and
     * any other text that is not a valid number throws NumberFormatException.
     */
    public static BigInteger toBigInteger(Object obj) {
        BigInteger v;
        String obj2 = obj != null ? obj.toString() : null;
        if (obj2 == null || obj2.equals("null") || obj2.length() == 0) {
            v = BigInteger.ZERO;
            Intrinsics.checkNotNullExpressionValue(v, "ZERO");
        } else if (StringsKt.startsWith(obj2, "0x", false)) {
            v = obj2.length() == 2 ? BigInteger.ZERO : new BigInteger(obj2.substring(2), 16);
            Intrinsics.checkNotNull(v);
        } else {
            v = new BigInteger(obj2);
        }
        return v;
    }

    public static String toHex(BigInteger bigInteger) {
        Intrinsics.checkNotNullParameter(bigInteger, "n");
        // Base-16 digits with no prefix; for example, 255 becomes "ff" and is then padded to a
        // word.
        String string = bigInteger.toString(16);
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return StringsKt.padStart(string, 64, '0');
    }

    public static String encodeLong(long j) {
        BigInteger bigIntegerValueOf = BigInteger.valueOf(j);
        Intrinsics.checkNotNullExpressionValue(bigIntegerValueOf, "valueOf(...)");
        return toHex(bigIntegerValueOf);
    }

    // Element count followed by every address, each as a padded word.
    public static String encodePath(List list) {
        Intrinsics.checkNotNullParameter(list, "p");
        // For a two-address path [a, b], the result is word(2), then word(a), then word(b), with
        // no separator between them.
        return encodeLong(list.size()).concat(CollectionUtils.joinToString(list, "", null, null, AddressNormalizeFunction.instance, 30));
    }
}
