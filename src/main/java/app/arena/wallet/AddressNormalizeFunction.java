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

    public AddressNormalizeFunction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        HexUtils instance = HexUtils.instance;
        return HexUtils.normalizeAddress(it);
    }
}
