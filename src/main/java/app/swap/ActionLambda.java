/*
 * Runs one of four wallet actions bound to a controller, chosen by the action index. Index 0
 * launches an ActionTask, 1 sends a service request, 2 opens an activity, and any other value
 * clears the pending PIN. Both constructors set the same three fields and differ only in argument
 * order. Indices 1 and 2 run the callback before acting; the PIN branch runs it after the PIN is
 * cleared. Every branch returns Unit.
 */
package app.swap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.arena.wallet.Chains;
import network.zenx.app.MainActivity;
import network.zenx.app.ui.AppActivity;
import app.wallet.ui.IdleTask;
import app.wallet.ui.WalletManager;
import app.wallet.ui.WalletVault;

// Wallet actions selected by the action index.
public final class ActionLambda extends Lambda implements Function0 {
   public final int action;
   public final Function0 callback;
   public final WalletController controller;

   public ActionLambda(Function0 callback, WalletController controller, int action) {
      super(0);
      this.action = action;
      this.callback = callback;
      this.controller = controller;
   }

   @Override
   public final Object invoke() {
      switch (this.action) {
         // The callback is not run here; it is handed to ActionTask, which runs on the
         // controller's coroutine scope.
         case 0:
            {
               WalletController controller = this.controller;
               CoroutineScope scope = (CoroutineScope) controller.owner;
               Function0 callback = this.callback;
               kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionTask(controller, callback, null));
               return Unit.INSTANCE;
            }
         case 1:
            {
               // The callback runs before the request is sent, so its effect happens whether or
               // not the request later succeeds.
               this.callback.invoke();
               WalletController controller = this.controller;
               WalletManager manager = (WalletManager) controller.swapService;
               WalletNavActions navActions = new WalletNavActions(controller, 5);
               manager.getClass();
               String networkName = Chains.byId(88911L).getName();
               Runnable onRemove = navActions::invoke;
               IdleTask onLock = new IdleTask(0);
               manager.getDialog().showWalletSettings(networkName, onRemove, onLock);
               return Unit.INSTANCE;
            }
         case 2:
            {
               this.callback.invoke();
               WalletController controller = this.controller;
               controller.getClass();
               Context context = (AppActivity) controller.activity;
               // The activity serves as both the context and the launcher. The intent's data is a
               // page address built by appending a path to a base.
               context.startActivity(new Intent(context, MainActivity.class)
                     .setData(Uri.parse("https://wallet.example".concat("/bridge.html"))));
               return Unit.INSTANCE;
            }
         default:
            {
               WalletController controller = this.controller;
               WalletVault vault = ((WalletManager) controller.swapService).getStorage();
               // The vault is locked while the PIN is cleared, so code that also synchronizes on
               // it sees either the old PIN or null. The callback and the message run only after
               // the PIN is cleared.
               synchronized (vault) {
                  vault.credentials = null;
               }
               this.callback.invoke();
               controller.showToast("Locked. Your PIN is needed for the next payment.");
               return Unit.INSTANCE;
            }
      }
   }

   public ActionLambda(WalletController controller, Function0 callback, int action) {
      super(0);
      this.action = action;
      this.controller = controller;
      this.callback = callback;
   }
}
