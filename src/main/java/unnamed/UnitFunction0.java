/*
 * No-argument function that does nothing and returns Kotlin's Unit instance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitFunction0 implements Function0 {
   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
