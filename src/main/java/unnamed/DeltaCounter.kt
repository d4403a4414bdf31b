/*
 * Holds one mutable integer count that starts at zero, with data-class equality and copying.
 */
package unnamed

data class DeltaCounter(var count: Int = 0)
