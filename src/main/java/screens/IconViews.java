/* The wallet's icon piece under the name ScreenLambda uses: app.swap.WalletScreens.Icon. */
package screens;

public final class IconViews {
    private IconViews() {}

    public static void icon(X.f_2 image, long tint, int size, Object composer, int changed, int defaults) {
        app.swap.WalletScreens.Icon(image, tint, size, (B.s_2) composer, changed, defaults);
    }
}
