/*
 * Shared g60 callbacks and a default tq4 whose lookups return the value produced by invoking each
 * key's a.
 */
package unnamed

val DEFAULT_CONTEXT: tq4 = object : tq4 {
    override fun <T> l(local: oq4<T>): T {
        return local.a.invoke()
    }
}

val FLAG_SETTER: (g60) -> Unit = { node ->
    node.q = true
    jz1.a(node)
}

val INVALIDATOR: (g60) -> Unit = { node ->
    node.i1()
}

fun isTracking(node: g60): Boolean {
    val tail = os1.e(node).z.d
    return tail.p
}
