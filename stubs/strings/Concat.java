// Stand-in for the string concatenation R8 outlines (alias strings.Concat, ScreenLambda's name scheme).
package strings;

public final class Concat {
    private Concat() {}

    public static StringBuilder builderOf(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static String join(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
