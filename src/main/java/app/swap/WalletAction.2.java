/*
 * Runs one wallet action, chosen by variant, against a WalletController. It can open the explorer
 * page for the address, or push an AddressEntry or AddressDetail onto the controller's toasts
 * collection either directly or through launchInScope. It can also open the Swap tab with the
 * address as the sell or buy token.
 */
package app.swap;

import android.content.Intent;
import android.net.Uri;

import network.zenx.app.ui.AppActivity;

public final class WalletAction extends P1.j_2 implements O1.a {
    public final int variant;
    public final WalletController controller;
    public final String address;
    public WalletAction(WalletController walletController, String str, int variant) {
        this.variant = variant;
        this.controller = walletController;
        this.address = str;
        super(0);
    }
    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                // Builds the link as g2.q_2.a.f followed by "/address/" and the address, then
                // opens it with an ACTION_VIEW intent; startActivity throws
                // ActivityNotFoundException if no app handles it.
                String str = org.bouncycastle.jcajce.provider.digest.a.i(g2.q_2.a.f, "/address/").append(this.address)
                        .toString();
                this.controller.getClass();
                P1.i_2.e(str, "url");
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                ((AppActivity) this.controller.activity).startActivity(intent);
                break;
            case 1:
                AddressEntry entry = new AddressEntry(this.address);
                ((L.s_2) this.controller.toasts).add(entry);
                break;
            case 2:
                // Variants 2 and 4 defer variants 1 and 3 through launchInScope instead of adding
                // at once.
                this.controller.launchInScope(new WalletAction(this.controller, this.address, 1));
                break;
            case 3:
                AddressDetail detail = new AddressDetail(this.address);
                ((L.s_2) this.controller.toasts).add(detail);
                break;
            case 4:
                this.controller.launchInScope(new WalletAction(this.controller, this.address, 3));
                break;
            case 5:
                // Mask 2 clears buy, so the address becomes the sell token; the default branch
                // passes mask 1 to make it the buy token.
                WalletController.openSwapWithDefaults(this.controller, this.address, null, 2);
                break;
            default:
                WalletController.openSwapWithDefaults(this.controller, null, this.address, 1);
                break;
        }
        return D1.l_2.a;
    }
}
