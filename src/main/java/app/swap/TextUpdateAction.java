/*
 * Handles a text change by storing the new string in one state and resetting a second state. Modes
 * 0 and 1 behave the same and write null. Every other mode, not only 2, writes FALSE, so the reset
 * state must accept a Boolean as well as null.
 */
package app.swap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import runtime.MutableState;

// Stores the new text and resets the companion state (to null, or to false for mode 2).
public final class TextUpdateAction extends Lambda implements Function1 {
   /**
    * Only 0 and 1 select the null reset; any other value takes the default branch.
    */
   public final int mode;
   public final MutableState textState;
   public final MutableState resetState;

   public TextUpdateAction(MutableState textState, MutableState resetState, int mode) {
      super(1);
      this.mode = mode;
      this.textState = textState;
      this.resetState = resetState;
   }

   @Override
   public final Object invoke(Object value) {
      int mode = this.mode;
      String text = (String) value;
      switch (mode) {
         case 0:
            // A null text throws here, before either state is written, so the two states are never
            // left half-updated.
            Intrinsics.checkNotNullParameter(text, "it");
            textState.setValue(text);
            resetState.setValue(null);
            return Unit.INSTANCE;
         case 1:
            Intrinsics.checkNotNullParameter(text, "it");
            textState.setValue(text);
            resetState.setValue(null);
            return Unit.INSTANCE;
         default:
            {
               Intrinsics.checkNotNullParameter(text, "it");
               textState.setValue(text);
               Boolean off = Boolean.FALSE;
               resetState.setValue(off);
               return Unit.INSTANCE;
            }
      }
   }
}
