/*
 * The contract row's action on a token's details card (kind 5): copies the token's contract address
 * and says so.
 */
package B;

import android.content.Context;

import app.arena.wallet.Token;
import app.swap.WalletController;

public final class q_2 extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final Context context;
    public final Token token;
    public final WalletController controller;
    public final int kind;

    public q_2(Context context, Token token, WalletController controller, int kind) {
        super(0);
        this.context = context;
        this.token = token;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        b0.c_2.x(context, token.address);
        controller.showToast("Address copied");
        return kotlin.Unit.INSTANCE;
    }
}
