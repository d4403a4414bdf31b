/*
 * Holds one Dispatcher, created on first access to this object.
 */
package unnamed

object SharedInstances {

    @JvmField
    val defaultGate = Dispatcher()

}
