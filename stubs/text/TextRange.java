// Stand-in for Jetpack Compose ui text TextRange (alias text.TextRange; same = equals of two packed ranges).
package text;

public final class TextRange {
    public static boolean same(long a, long b) {
        return a == b;
    }
}
