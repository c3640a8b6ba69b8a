/*
 * A shared step of the string code: check a platform call's result for null, then
 * start an empty StringBuilder.
 */
package helpers;

import kotlin.jvm.internal.Intrinsics;

public final class StringHelpers {
    private StringHelpers() {}

    public static StringBuilder checkedBuilder(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return new StringBuilder();
    }
}
