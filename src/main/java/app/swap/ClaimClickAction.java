/*
 * Click handler for claiming. When enabled, it shows a progress status, clears any earlier error
 * and launches a ClaimTask on the controller's scope, passing both states so the task can report
 * back through them. When disabled, a click does nothing and only returns Unit.
 */
package app.swap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import runtime.MutableState;

public final class ClaimClickAction extends Lambda implements Function0 {
   public final boolean enabled;
   public final WalletController controller;
   public final MutableState statusText;
   public final MutableState errorText;

   public ClaimClickAction(MutableState statusText, MutableState errorText, WalletController controller, boolean enabled) {
      super(0);
      this.enabled = enabled;
      this.controller = controller;
      this.statusText = statusText;
      this.errorText = errorText;
   }

   @Override
   public final Object invoke() {
      if (this.enabled) {
         MutableState statusText = this.statusText;
         // The status and error are set before the launch, so the progress text appears even if
         // the task ends at once.
         statusText.setValue("Claiming\u2026");
         MutableState errorText = this.errorText;
         errorText.setValue(null);
         WalletController controller = this.controller;
         kotlinx.coroutines.BuildersKt.launch((CoroutineScope) controller.owner, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClaimTask(controller, errorText, statusText, null));
      }
      return Unit.INSTANCE;
   }
}
