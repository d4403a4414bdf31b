/*
 * Comparator that casts both arguments to ay and lets ay.a decide the order; any other type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

import yads.ay;

public final class EntryComparator implements Comparator {

   @Override
   public final int compare(Object first, Object second) {
      return ay.a((ay) first, (ay) second);
   }
}
