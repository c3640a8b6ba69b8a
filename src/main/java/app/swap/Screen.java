/*
 * Lists the four tabs with their titles; WalletController starts on Wallet and switches to Swap.
 */
package app.swap;

public enum Screen {

    Wallet("Wallet"),
    Swap("Swap"),
    Earn("Earn"),
    Play("Play");

    public final String title;
    Screen(String title) {
        this.title = title;
    }
}
