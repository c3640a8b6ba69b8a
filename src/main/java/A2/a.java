/*
 * String building R8 outlined from several classes: two- and three-part concatenations and an
 * append of a number and a closing text.
 */
package A2;

public final class a {
    private a() {}

    public static String l(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static String g(String a, String b) {
        return a + b;
    }

    public static String h(String a, String b, String c) {
        return a + b + c;
    }
}
