/*
 * Adapts a two-argument Block into a Comparator by reading the block's Number result as an int.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
   public final Block comparator;

   public ComparatorAdapter(Block comparator) {
      this.comparator = comparator;
   }

   @Override
   public final int compare(Object first, Object second) {
      return ((Number)this.comparator.invoke(first, second)).intValue();
   }
}
