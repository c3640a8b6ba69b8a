/*
 * "View on explorer" of a token (ScreenLambda kind 5): opens the token's chain explorer on the
 * token's contract, or on the wallet's address for a native coin, with an ACTION_VIEW intent.
 */
package screens;

import android.content.Intent;
import android.net.Uri;

public final class OpenExplorerAction extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final app.swap.WalletController controller;
    public final app.arena.wallet.Token token;
    public final int kind;

    public OpenExplorerAction(app.swap.WalletController controller, app.arena.wallet.Token token, int kind) {
        super(0);
        this.controller = controller;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        String explorer = app.arena.wallet.Chains.byId(token.chainId).getExplorer();
        String url = token.address != null ? explorer + "/token/" + token.address
                : explorer + "/address/" + app.arena.wallet.WalletRepository.INSTANCE.currentAccount();
        ((android.app.Activity) controller.activity).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return kotlin.Unit.INSTANCE;
    }
}
