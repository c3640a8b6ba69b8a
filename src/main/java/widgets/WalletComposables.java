/*
 * Wallet composables kept in one class: a text label, the address graphic, a card and a
 * label-value row (optionally clickable), the same building blocks as widgets.Components.
 */
package widgets;

import stubs.compose.Ui;

public final class WalletComposables {
    private WalletComposables() {}

    /** A line of text (Components.Label). */
    public static void Label(String text, int size, long color, Object weight, boolean italic, Object modifier, int maxLines, boolean center,
            Object composer, int changed, int defaults) {
        Components.Label(text, size, color, weight, italic, modifier, maxLines, center, composer, changed, defaults);
    }

    /** The round graphic of an address at a size (Components.Avatar). */
    public static void Avatar(String address, int size, Object modifier, Object composer, int changed, int defaults) {
        Components.Avatar(address, size, null, composer, changed, defaults);
    }

    /** The same graphic with its size as a float and a given initial (restarted by app.swap.TextContent). */
    public static void Avatar(String address, float size, String initial, Object composer, int changed, int defaults) {
        Components.Avatar(address, size, initial, composer, changed, defaults);
    }

    /** A composable named only by its restart lambda app.swap.IconContent, which nothing in the app runs. */
    public static void a(String label, kotlin.jvm.functions.Function1 onChange, N.l_2 modifier, int value, Object composer, int changed, int defaults) {}

    /** A card around column content (Components.Card). */
    public static void Card(Object modifier, int padding, Object color, Object content, Object composer, int changed, int defaults) {
        Components.Card(modifier, padding, color, content, composer, changed, defaults);
    }

    /** A row with a label and its value; clickable runs onClick. */
    public static void InfoRow(String label, String value, long color, boolean clickable, Object onClick, Object composer, int changed,
            int defaults) {
        Runnable row = () -> {
            Ui.text(composer, label, null);
            Ui.text(composer, value, null);
        };
        if (clickable) {
            Ui.button(composer, onClick, null, true, row);
        } else {
            Ui.layout(composer, "Row", null, row);
        }
    }

    /** The LazyLayout prefetcher (a Compose internal of the lazy list; nothing to prefetch without measuring). */
    public static void LazyLayoutPrefetcher(Object prefetchState, Object itemContentFactory, Object subcomposeState, Object composer, int changed) {}

    /** Compose foundation's Image(painter, description, modifier, alignment, contentScale, alpha, colorFilter): the painter's drawable. */
    public static void Image(W.b_2 painter, String description, Object modifier, Object alignment, Object scale, float alpha,
            Object colorFilter, Object composer, int changed, int defaults) {
        Ui.image(composer, painter.resource, description, modifier);
    }

    /** A composable named only by its restart lambda popup.PopupContent (kind 2), which nothing in the app runs. */
    public static void o(X.f_2 icon, String title, Object onClick, N.l_2 modifier, Object composer, int changed) {}

    /** ViewTreeSavedStateRegistryOwner.set(view, owner): the Compose stand-in keeps no view-tree owners. */
    public static void setViewTreeSavedStateRegistryOwner(android.view.View view, Object owner) {}

    /** Kotlin's coerceIn(value, minimum, maximum) */
    public static int coerceIn(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }
}
