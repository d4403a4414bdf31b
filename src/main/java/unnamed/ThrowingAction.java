/*
 * An empty generic interface whose type parameter is bounded by Throwable.
 */
package unnamed;

public abstract interface ThrowingAction<T extends Throwable> {
}
