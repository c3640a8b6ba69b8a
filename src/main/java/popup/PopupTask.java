/*
 * A zero-argument function whose kind picks one of three actions over five captured objects. Kind
 * 0 gives the popup view its content again. Kind 1 and the default compute a spendable amount,
 * subtract a fee reserve for native tokens and write the result as a plain decimal string into the
 * callback holder. Kind 1 first reports NO_WALLET to the controller when there is no account. It
 * then reads the balance from the repository by the key that the state holder contains.
 */
package popup;

import B.h0_2;

import wallet.GasSettings;
import app.arena.wallet.Token;
import app.arena.wallet.WalletRepository;

import swap.SwapEvent;
import app.swap.WalletController;

import java.math.BigDecimal;
import java.math.BigInteger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PopupTask extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object state;
    public final Object label;
    public final Object key;
    public final Object callback;

    public PopupTask(Object owner, Object state, Object label, Object key, Object callback, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.label = label;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object callback = this.callback;
        Object key = this.key;
        Object label = this.label;
        Object state = this.state;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                ((PopupLayout) owner).i((Function0) state, (z_2) label, (String) key, (C0.m_2) callback);
                return unit;
            case 1:
                WalletRepository repository = WalletRepository.INSTANCE;
                if (WalletRepository.getAccount() == null) {
                    ((WalletController) owner).handle(SwapEvent.NO_WALLET);
                } else {
                    BigInteger balance = repository.getBalances().get((String) ((h0_2) state).getValue());
                    // When get returns null, nothing is written and the callback holder keeps its
                    // old text.
                    if (balance != null) {
                        // Native tokens keep a fee reserve out of the spendable amount.
                        if (((Token) label).isNative()) {
                            // The reserve is five times the fee. For example, a balance of 1000
                            // with a fee of 100 leaves 500, and any fee above 200 makes the result
                            // negative, which max turns into 0.
                            BigInteger reserve = ((GasSettings) key).fee.multiply(BigInteger.valueOf(5L));
                            Intrinsics.checkNotNullExpressionValue(reserve, "multiply(...)");
                            BigInteger remaining = balance.subtract(reserve);
                            Intrinsics.checkNotNullExpressionValue(remaining, "subtract(...)");
                            balance = remaining.max(BigInteger.ZERO);
                        }
                        Intrinsics.checkNotNull(balance);
                        // The decimal point moves 18 places left. For example, 1500000000000000000
                        // becomes 1.5 after stripTrailingZeros.
                        BigDecimal amount = new BigDecimal(balance).movePointLeft(18);
                        // A zero amount would otherwise print with 18 zero decimals, so it is
                        // replaced by a scale-0 zero that prints as "0".
                        if (amount.signum() == 0) {
                            amount = new BigDecimal(BigInteger.ZERO, 0);
                        } else {
                            amount = amount.stripTrailingZeros();
                        }
                        String plain = amount.toPlainString();
                        Intrinsics.checkNotNullExpressionValue(plain, "toPlainString(...)");
                        ((h0_2) callback).setValue(plain);
                    }
                }
                return unit;
            default:
                BigInteger total = (BigInteger) owner;
                // A null total writes nothing.
                if (total != null) {
                    BigInteger feeReserve;
                    if (((Token) state).isNative()) {
                        BigInteger customFee = (BigInteger) label;
                        // The reserve is twice the custom fee when one is given, and otherwise
                        // twice the settings fee. For example, a total of 1000 with a custom fee
                        // of 150 leaves 700.
                        feeReserve = (customFee == null ? ((GasSettings) key).fee : customFee).multiply(BigInteger.TWO);
                    } else {
                        feeReserve = BigInteger.ZERO;
                    }
                    Intrinsics.checkNotNull(feeReserve);
                    BigInteger left = total.subtract(feeReserve);
                    Intrinsics.checkNotNullExpressionValue(left, "subtract(...)");
                    BigInteger zero = BigInteger.ZERO;
                    // A negative remainder becomes 0, so the written text is never below "0".
                    BigInteger max = left.max(zero);
                    Intrinsics.checkNotNullExpressionValue(max, "max(...)");
                    BigDecimal spendable = new BigDecimal(max).movePointLeft(18);
                    if (spendable.signum() == 0) {
                        spendable = new BigDecimal(zero, 0);
                    } else {
                        spendable = spendable.stripTrailingZeros();
                    }
                    String spendableText = spendable.toPlainString();
                    Intrinsics.checkNotNullExpressionValue(spendableText, "toPlainString(...)");
                    ((h0_2) callback).setValue(spendableText);
                }
                return unit;
        }
    }
}
