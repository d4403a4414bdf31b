/*
 * A read-only view of named, multi-valued headers; forEach visits entries() in that set's order.
 */
package unnamed

interface Headers {
    fun entries(): Set<Map.Entry<String, List<String>>>

    fun ignoresCase(): Boolean

    fun forEach(body: (String, List<String>) -> Unit) {
        for ((name, values) in entries()) {
            body(name, values)
        }
    }

    fun get(name: String): String?

    fun isEmpty(): Boolean
}
