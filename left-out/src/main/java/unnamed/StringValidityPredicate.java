/*
 * Predicate that casts its argument to String and returns yads.uk0.a for it.
 */
package unnamed;

public final class StringValidityPredicate implements yads.h54 {

  @Override
  public final boolean apply(Object value) {
    return yads.uk0.a((String)value);
  }
}
