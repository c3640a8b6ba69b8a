/*
 * The app's theme wrapper: a full-size surface in the wallet background colour around the content.
 */
package components;

import app.swap.WalletColors;
import kotlin.jvm.functions.Function2;
import stubs.compose.Mod;
import stubs.compose.Ui;

public final class Widgets {
    private Widgets() {}

    @SuppressWarnings("unchecked")
    public static void AppTheme(Object content, Object composer, int changed) {
        Mod surface = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.a.b(1.0F), WalletColors.background, null);
        Ui.layout(composer, "Surface", surface, () -> ((Function2<Object, Object, Object>) content).invoke(composer, 0));
    }
}
