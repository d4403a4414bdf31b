/*
 * Contract for a component that takes state fields and a set of blocked keys, and then sends
 * requests whose outcome arrives through a callback.
 */
package unnamed

interface ConfigHandler {
    fun combine(first: String, second: String): String

    fun setOptions(fields: StateFields)

    fun request(params: RequestParams, callback: RequestCallback): Any?

    fun getId(): String

    fun setBlockedKeys(keys: Set<String>?)
}
