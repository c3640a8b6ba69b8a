/*
 * The network fee a transaction of the Swap tab costs at the current gas price; Max keeps a
 * reserve of it out of a native balance.
 */
package wallet;

import java.math.BigInteger;

public final class GasSettings {
    public final BigInteger fee;

    public GasSettings(BigInteger fee) {
        this.fee = fee;
    }
}
