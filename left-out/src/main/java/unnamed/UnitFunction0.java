package unnamed;

/**
 * Has no side effects, and every call returns Unit.INSTANCE.
 */
public final class UnitFunction0 implements Supplier {
   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      return unit;
   }
}
