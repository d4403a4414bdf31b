/*
 * Kotlin predicate that casts each entry to ConfigEntry and returns Boolean true when the entry's
 * value is in the given set.
 */
package unnamed;

import java.util.HashSet;

import kotlin.jvm.functions.Function1;

public final class HashSetFilter implements Function1 {
   public final HashSet names;

   public HashSetFilter(HashSet names) {
      this.names = names;
   }

   @Override
   public final Object invoke(Object entry) {
      String value = ((ConfigEntry)entry).value;
      return this.names.contains(value);
   }
}
