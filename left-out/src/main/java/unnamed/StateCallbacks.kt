/*
 * Bundles a CancellableJob with an event callback and a result callback.
 */
package unnamed

class StateCallbacks<Q>(
    @JvmField val scope: CancellableJob,
    @JvmField val onEvent: (Any?, RegistrationTarget<*>, Any?) -> Unit,
    @JvmField val onResult: (Any?, Any?, Any?) -> Any?,
)
