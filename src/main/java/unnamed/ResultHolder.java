/*
 * An empty generic interface with type parameter T and no members.
 */
package unnamed;

public abstract interface ResultHolder<T> {
}
