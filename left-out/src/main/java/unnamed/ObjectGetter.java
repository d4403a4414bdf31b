/*
 * Implements a single-method getter interface by passing the object to a static helper.
 */
package unnamed;

public final class ObjectGetter implements com.kwai.network.a.bj.c {
    @Override
   public final Object get(Object obj) {
      return com.kwai.network.a.mp.f(obj);
   }
}
