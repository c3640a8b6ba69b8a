/* Number labels of the game HUDs: the prefix followed by the number. */
package text;

public final class Interpolate {
    private Interpolate() {}

    public static String format(int n, String prefix) {
        return prefix + n;
    }
}
