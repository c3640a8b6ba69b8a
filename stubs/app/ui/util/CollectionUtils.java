// Stand-in for kotlin-stdlib CollectionsKt (alias app.ui.util.CollectionUtils): hands on to the served class.
package app.ui.util;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix,
                -1, "...", transform);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static java.util.ArrayList plus(Collection a, Iterable b) {
        return new java.util.ArrayList(CollectionsKt.plus(a, b));
    }

    /** listOf(items) */
    public static List listOfItems(Object[] items) {
        return CollectionsKt.listOf(items);
    }
}
