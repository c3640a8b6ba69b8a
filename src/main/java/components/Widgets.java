/*
 * The app's theme wrapper (a full-size surface in the wallet background colour around the content)
 * and form pieces: segmented tabs, an amount field and a token icon.
 */
package components;

import app.swap.WalletColors;
import kotlin.jvm.functions.Function2;
import java.util.List;

import app.arena.wallet.Token;
import kotlin.jvm.functions.Function1;
import stubs.compose.Mod;
import stubs.compose.Ui;

public final class Widgets {
    private Widgets() {}

    @SuppressWarnings("unchecked")
    public static void AppTheme(Object content, Object composer, int changed) {
        Mod surface = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.a.b(1.0F), WalletColors.background, null);
        Ui.layout(composer, "Surface", surface, () -> ((Function2<Object, Object, Object>) content).invoke(composer, 0));
    }

    /** A row of tabs; the selected one is marked and a click hands the tab's index to onSelect. */
    @SuppressWarnings("unchecked")
    public static void SegmentedTabs(List tabs, int selected, Object onSelect, Object modifier, boolean fill, Object composer,
            int changed, int defaults) {
        Ui.layout(composer, "Row", modifier, () -> {
            for (int i = 0; i < tabs.size(); i++) {
                int index = i;
                Object click = (kotlin.jvm.functions.Function0<Object>) () -> ((Function1<Object, Object>) onSelect).invoke(index);
                Ui.button(composer, click, index == selected ? Mod.add(null, "selected", null) : null, true,
                        () -> Ui.text(composer, (String) tabs.get(index), null));
            }
        });
    }

    /** A decimal amount field; each edit goes to onChange. */
    public static void AmountField(String value, Object onChange, Object modifier, int flags, Object composer, int changed, int defaults) {
        Ui.textField(composer, value, onChange, "0.0", modifier);
    }

    /** A line of text. */
    public static void Label(String text, int size, long color, Object weight, boolean italic, Object modifier, int maxLines,
            boolean center, Object composer, int changed, int defaults) {
        Ui.text(composer, text, modifier);
    }

    /** A token's logo at a size. */
    public static void TokenIcon(Token token, float size, boolean small, Object composer, int changed, int defaults) {
        Ui.icon(composer, token.getSymbol(), token.getSymbol() + " logo", Mod.add(null, "size", size));
    }
}
