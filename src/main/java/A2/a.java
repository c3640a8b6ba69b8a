/*
 * String-building tails R8 outlined from several classes: append a number and a closing text.
 */
package A2;

public final class a {
    private a() {}

    public static String l(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }
}
