/*
 * Holds one SomeStateImpl, created with the holder.
 */
package unnamed

class StateHolder2 {
    val state = SomeStateImpl()
}
