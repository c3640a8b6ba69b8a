/*
 * The app's small building blocks: a card, a clickable game tile, a text label, an avatar and an
 * action button, each emitting its node through the Compose stand-in.
 */
package widgets;

import kotlin.jvm.functions.Function3;
import layouts.ColumnArea;
import stubs.compose.Mod;
import stubs.compose.Ui;

public final class Components {
    private Components() {}

    /** A column card around content, which runs in the card's column scope. */
    @SuppressWarnings("unchecked")
    public static void Card(Object modifier, float padding, Object color, Object content, Object composer, int changed, int defaults) {
        Ui.layout(composer, "Card", Mod.add(modifier, "padding", padding), () ->
                ((Function3<Object, Object, Object, Object>) content).invoke(ColumnArea.INSTANCE, composer, 0));
    }

    /** A clickable tile; selected tiles are marked. */
    @SuppressWarnings("unchecked")
    public static void Tile(Object onClick, Object modifier, boolean selected, Object content, Object composer, int changed, int defaults) {
        Ui.button(composer, onClick, selected ? Mod.add(modifier, "selected", null) : modifier, true, () ->
                ((Function3<Object, Object, Object, Object>) content).invoke(ColumnArea.INSTANCE, composer, 0));
    }

    /** A line of text at a size in sp, in a colour and weight, on at most maxLines lines (0: no limit). */
    public static void Label(String text, int size, long color, Object weight, boolean italic, Object modifier, int maxLines,
            boolean center, Object composer, int changed, int defaults) {
        Ui.text(composer, text, modifier);
    }

    /** A round avatar showing the initial, or the address's first hex digit, or "?". */
    public static void Avatar(String address, float size, String initial, Object composer, int changed, int defaults) {
        String shown = initial != null ? initial
                : address != null && address.length() > 2 ? address.substring(2, 3).toUpperCase(java.util.Locale.ROOT) : "?";
        Ui.layout(composer, "Avatar", Mod.add(null, "size", size), () -> Ui.text(composer, shown, null));
    }

    /** A button with a text label. */
    public static void ActionButton(String label, Object onClick, Object modifier, long color, boolean enabled, Object composer,
            int changed, int defaults) {
        Ui.button(composer, onClick, modifier, enabled, () -> Ui.text(composer, label, null));
    }
}
