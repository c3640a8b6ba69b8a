/*
 * Static helpers for hex payloads of contract calls. Addresses and integers are turned into padded
 * words, getWord slices result text back into numbers, and encodePath combines these into a
 * length-prefixed address array. The instance field only gives singleton-style access to these
 * methods.
 */
package app.arena.wallet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.math.BigInteger;
import java.util.List;
import java.util.Locale;

public final class HexUtils {
    public static final HexUtils instance = new HexUtils();

    public static String normalizeAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "a");
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        // Lower-cases with Locale.ROOT so the result does not depend on the device locale, then
        // strips a leading 0x before padding. As a result, "0xAB" and "ab" produce the same word.
        String lowerCase = address.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return StringsKt.padStart(StringsKt.removePrefix(lowerCase, "0x"), 64, '0');
    }

    // Reads the i-th 64-hex-char word of the payload; missing words read as zero.
    public static BigInteger getWord(int index, String hex) {
        Intrinsics.checkNotNullParameter(hex, "hex");
        String stripped = StringsKt.removePrefix(hex, "0x");
        String word = "0";
        // Word index covers characters index*64 up to index*64+64 after the prefix. For example, index=1 needs at
        // least 128 characters, and a shorter payload parses "0" and gives zero.
        if (stripped.length() >= (index + 1) * 64) {
            String substring = stripped.substring(index * 64, (index * 64) + 64);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            word = substring;
        }
        if (!word.isEmpty()) {
            return new BigInteger(word, 16);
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
    public static BigInteger toBigInteger(Object value) {
        BigInteger result;
        String text = value != null ? value.toString() : null;
        if (text == null || text.equals("null") || text.length() == 0) {
            result = BigInteger.ZERO;
            Intrinsics.checkNotNullExpressionValue(result, "ZERO");
        } else if (StringsKt.startsWith(text, "0x", false)) {
            result = text.length() == 2 ? BigInteger.ZERO : new BigInteger(text.substring(2), 16);
            Intrinsics.checkNotNull(result);
        } else {
            result = new BigInteger(text);
        }
        return result;
    }

    public static String toHex(BigInteger bigInteger) {
        Intrinsics.checkNotNullParameter(bigInteger, "n");
        // Base-16 digits with no prefix; for example, 255 becomes "ff" and is then padded to a
        // word.
        String string = bigInteger.toString(16);
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return StringsKt.padStart(string, 64, '0');
    }

    public static String encodeLong(long value) {
        BigInteger bigIntegerValueOf = BigInteger.valueOf(value);
        Intrinsics.checkNotNullExpressionValue(bigIntegerValueOf, "valueOf(...)");
        return toHex(bigIntegerValueOf);
    }

    // Element count followed by every address, each as a padded word.
    public static String encodePath(List path) {
        Intrinsics.checkNotNullParameter(path, "p");
        // For a two-address path [a, b], the result is word(2), then word(a), then word(b), with
        // no separator between them.
        return encodeLong(path.size()).concat(CollectionsKt.joinToString(path, "", "", "", -1, "...", AddressNormalizeFunction.instance));
    }
}
