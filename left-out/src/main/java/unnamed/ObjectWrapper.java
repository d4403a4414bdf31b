/*
 * Function1 that passes its argument to p04.a and returns the result.
 */
package unnamed;

public final class ObjectWrapper implements Function1 {

   @Override
   public final Object invoke(Object value) {
      return yads.p04.a(value);
   }
}
