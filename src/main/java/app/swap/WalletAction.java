/*
 * Seven shared callbacks that take no arguments and have no effect (no controller): passing any of
 * them as a handler changes nothing. With a controller, it runs one wallet action, chosen by variant, against a WalletController. It can open the explorer
 * page for the address, or push an AddressEntry or AddressDetail onto the controller's overlays
 * collection either directly or through launchInScope. It can also open the Swap tab with the
 * address as the sell or buy token.
 */
package app.swap;

import android.content.Intent;
import android.net.Uri;

import app.arena.wallet.Chains;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import network.zenx.app.ui.AppActivity;

public final class WalletAction extends Lambda implements Function0 {
   public static final WalletAction IDLE = new WalletAction(0, 0);
   public static final WalletAction SKIP = new WalletAction(0, 1);
   public static final WalletAction IGNORE = new WalletAction(0, 2);
   public static final WalletAction NONE = new WalletAction(0, 3);
   public static final WalletAction PASS = new WalletAction(0, 4);
   public static final WalletAction EMPTY = new WalletAction(0, 5);
   public static final WalletAction NOOP = new WalletAction(0, 6);
   public final int variant;
   /** Null for the shared no-op callbacks. */
   public final WalletController controller;
   public final String address;

   /**
    * The arity goes to the base lambda type; every shared instance uses 0, which matches the
    * no-argument invoke.
    */
   public WalletAction(int arity, int variant) {
      super(arity);
      this.variant = variant;
      this.controller = null;
      this.address = null;
   }

   public WalletAction(WalletController walletController, String address, int variant) {
      super(0);
      this.variant = variant;
      this.controller = walletController;
      this.address = address;
   }

   @Override
   public final Object invoke() {
      // The shared callbacks have no controller and no effect.
      if (this.controller == null) {
         return Unit.INSTANCE;
      }
      switch (this.variant) {
         case 0:
            // Builds the link as the ZENX chain's explorer followed by "/address/" and the address, then
            // opens it with an ACTION_VIEW intent; startActivity throws
            // ActivityNotFoundException if no app handles it.
            String url = Chains.byId(88911L).getExplorer() + "/address/" + this.address;
            this.controller.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            ((AppActivity) this.controller.activity).startActivity(intent);
            break;
         case 1:
            Message.AddressEntry entry = new Message.AddressEntry(this.address);
            ((L.s_2) this.controller.overlays).add(entry);
            break;
         case 2:
            // Variants 2 and 4 defer variants 1 and 3 through launchInScope instead of adding
            // at once.
            this.controller.launchInScope(new WalletAction(this.controller, this.address, 1));
            break;
         case 3:
            Message.AddressDetail detail = new Message.AddressDetail(this.address);
            ((L.s_2) this.controller.overlays).add(detail);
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
      return Unit.INSTANCE;
   }
}
