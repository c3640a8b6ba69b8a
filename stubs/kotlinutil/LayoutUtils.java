// Stand-in for kotlin-stdlib Compose ui's IntSize packing and foundation's Spacer (alias kotlinutil.LayoutUtils, ScreenLambda's name scheme).
package kotlinutil;

public final class LayoutUtils {
    private LayoutUtils() {}
    public static long packSize(int width, int height) { return ((long) width << 32) | (height & 0xffffffffL); }
    public static void spacer(Object composer, Object modifier) { stubs.compose.Ui.spacer(composer, modifier); }
}
