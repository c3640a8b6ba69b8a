/*
 * The overlay of one message above the wallet tabs (kind 1): the Send screen of a token
 * (AddressEntry) or a token's details (AddressDetail), headed by the top bar whose back button
 * closes it (app.swap.WalletScreenParts.SendScreen and TokenDetails), through ScreenLambda kind 1.
 */
package app.arena;

import app.swap.Message;
import app.swap.WalletController;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ItemContent extends Lambda implements Function3 {
    public final int kind;
    public final Message message;
    public final WalletController controller;

    public ItemContent(int kind, Message message, WalletController controller) {
        super(3);
        this.kind = kind;
        this.message = message;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // ScreenLambda kind 1 is this overlay's body: the box, then app.swap.WalletScreenParts.SendScreen, TokenDetails or TokenResult by the message.
        return new ScreenLambda(1, message, controller).invoke(scope, composer, changed);
    }
}
