/*
 * Holds a claim result: an amount that is checked non-null at construction, plus a list of parts
 * and a label, neither of which is checked.
 */
package app.swap;

import java.math.BigInteger;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimData {
   public final BigInteger amount;
   public final List parts;
   public final String label;

   public ClaimData(BigInteger out, List parts, String label) {
      Intrinsics.checkNotNullParameter(out, "out");
      this.amount = out;
      this.parts = parts;
      this.label = label;
   }
}
