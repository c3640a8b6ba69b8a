/*
 * Resumes NonceFetcher.fetch after a suspension: r stores the delivered result and ORs
 * Integer.MIN_VALUE into state. It then calls fetch again with 0L and nulls, passing itself.
 */
package app.swap;

import org.json.JSONException;

public final class NonceFetcherContinuation extends J1.c_2 {

   public Object result;
   public int state;
   public final NonceFetcher outer;


   public NonceFetcherContinuation(NonceFetcher outer, H1.d_2 completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object r(Object result) throws JSONException {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.outer.fetch(0L, null, null, this);
   }
}
