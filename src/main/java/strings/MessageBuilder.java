/*
 * Joins message parts onto a started StringBuilder and returns the whole text.
 */
package strings;

public final class MessageBuilder {
    private MessageBuilder() {}

    public static String appendAll(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
