/*
 * String-building code R8 outlined from several classes: a three-part concatenation and an
 * append of a number and a closing text.
 */
package strings;

public final class PaintHelper {
    private PaintHelper() {}

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendTail(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }
}
