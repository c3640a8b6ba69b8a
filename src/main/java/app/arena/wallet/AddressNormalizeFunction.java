/*
 * Singleton one-argument function that maps an address string to its normalized word through
 * HexUtils.normalizeAddress. encodePath passes it to joinToString to format each path element.
 */
package app.arena.wallet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressNormalizeFunction extends Lambda implements Function1 {
    public static final AddressNormalizeFunction instance = new AddressNormalizeFunction(1);

    public AddressNormalizeFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object arg) {
        String it = (String) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        return HexUtils.normalizeAddress(it);
    }
}
