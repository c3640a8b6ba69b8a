/*
 * Joins message parts onto a started StringBuilder and returns the whole text.
 */
package j;

public final class JsCallBuilder {
    private JsCallBuilder() {}

    public static String appendAll(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
