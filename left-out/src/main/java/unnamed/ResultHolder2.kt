/*
 * Holds one event listener; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package unnamed

class ResultHolder {

    lateinit var listener: (event: Event?) -> Unit
}
