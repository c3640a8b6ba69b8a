/*
 * Runnable that does nothing for kind 0; for any other kind it reads
 * WalletScreens.invalidateWallet and discards the value.
 */
package app.wallet.ui;

public final class IdleTask implements Runnable {
    public final int kind;

    public IdleTask(int kind) {
        this.kind = kind;
    }

    private final void reset() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                break;
            default: {
                // the field is only read, its value is not used
                int value = WalletScreens.invalidateWallet;
                break;
            }
        }
    }
}
