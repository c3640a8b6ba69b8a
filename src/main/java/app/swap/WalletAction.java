/*
 * Seven shared callbacks that take no arguments and have no effect. Each carries its own variant,
 * but invoke returns Unit for every variant, so passing any of them as a handler changes nothing.
 */
package app.swap;

import base.Unit;
import functions.Function0;
import jvm.KotlinLambda;

public final class WalletAction extends KotlinLambda implements Function0 {
   public static final WalletAction IDLE = new WalletAction(0, 0);
   public static final WalletAction SKIP = new WalletAction(0, 1);
   public static final WalletAction IGNORE = new WalletAction(0, 2);
   public static final WalletAction NONE = new WalletAction(0, 3);
   public static final WalletAction PASS = new WalletAction(0, 4);
   public static final WalletAction EMPTY = new WalletAction(0, 5);
   public static final WalletAction NOOP = new WalletAction(0, 6);
   public final int variant;

   /**
    * The arity goes to the base lambda type; every shared instance uses 0, which matches the
    * no-argument invoke.
    */
   public WalletAction(int arity, int variant) {
      this.variant = variant;
      super(arity);
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            return Unit.INSTANCE;
         case 1:
            return Unit.INSTANCE;
         case 2:
            return Unit.INSTANCE;
         case 3:
            return Unit.INSTANCE;
         case 4:
            return Unit.INSTANCE;
         case 5:
            return Unit.INSTANCE;
         default:
            return Unit.INSTANCE;
      }
   }
}
