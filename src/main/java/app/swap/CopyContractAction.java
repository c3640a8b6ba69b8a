/*
 * The contract row's action on a token's details card (kind 5): copies the token's contract address
 * and says so.
 */
package app.swap;

import android.content.Context;

import app.arena.wallet.Token;

public final class CopyContractAction extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final Context context;
    public final Token token;
    public final WalletController controller;
    public final int kind;

    public CopyContractAction(Context context, Token token, WalletController controller, int kind) {
        super(0);
        this.context = context;
        this.token = token;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        WalletScreenParts.copyToClipboard(context, token.address);
        controller.showToast("Address copied");
        return kotlin.Unit.INSTANCE;
    }
}
