/*
 * String building shared by several classes: two- and three-part concatenations and an
 * append of a number and a closing text.
 */
package strings;

public final class StringConcat {
    private StringConcat() {}

    public static String appendTail(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
