/*
 * The overlay of one message above the wallet tabs (kind 1): the Send screen of a token
 * (AddressEntry) or a token's details (AddressDetail), headed by the top bar whose back button
 * closes it. The forms themselves come with the send and token-details issues.
 */
package app.arena;

import app.arena.wallet.Token;
import app.arena.wallet.Tokens;
import app.swap.Message;
import app.swap.WalletController;
import app.swap.WalletScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import stubs.compose.Ui;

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
        Token token = Tokens.findByKey(message.key);
        String title = message instanceof Message.AddressEntry ? "Send " + token.getSymbol() : token.getSymbol();
        Ui.layout(composer, "Overlay", androidx.compose.foundation.a.b(androidx.compose.foundation.layout.a.b(1.0F),
                app.swap.WalletColors.background, null), () ->
                WalletScreens.TopBar(controller, title, token.name, null, (B.s_2) composer, 0));
        return Unit.INSTANCE;
    }
}
