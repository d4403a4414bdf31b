/*
 * Turns a Kotlin Sequence into its iterator; any other input throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class IteratorProvider implements Function1 {
    @Override
   public final Object invoke(Object input) {
      input = ((Sequence) input).iterator();
      return input;
   }
}
