/*
 * The overlay of one message above the wallet tabs (kind 1): the Send screen of a token
 * (AddressEntry) or a token's details (AddressDetail), headed by the top bar whose back button
 * closes it (b0.c_2.g and j).
 */
package app.arena;

import app.swap.Message;
import app.swap.WalletController;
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
        Ui.layout(composer, "Overlay", androidx.compose.foundation.a.b(androidx.compose.foundation.layout.a.b(1.0F),
                app.swap.WalletColors.background, null), () -> {
            if (message instanceof Message.AddressEntry) {
                b0.c_2.g(controller, message.key, composer, 8);
            } else {
                b0.c_2.j(controller, message.key, composer, 8);
            }
        });
        return Unit.INSTANCE;
    }
}
