/*
 * Extends ji6 with a readable value of the same type.
 */
package unnamed

interface ValueHolder<T> : ji6<T> {
    val value: T
}
