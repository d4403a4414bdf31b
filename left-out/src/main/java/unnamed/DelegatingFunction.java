/*
 * A function whose kind is fixed at construction: 0 passes the input to a helper as is, and any
 * other kind casts it to String, which throws ClassCastException on other types.
 */
package unnamed;

import yads.nh1;

public final class DelegatingFunction implements Function1 {
   public final int kind;

   public DelegatingFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object input) {
       int currentKind = this.kind;

       switch (currentKind) {
           case 0:
               return nh1.b(input);
           default:
               return yads.qc1.a((String) input);
       }
   }

}
