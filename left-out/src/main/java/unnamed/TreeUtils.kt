package unnamed

val ca6.isUncomputed: Boolean get() = !this.i().c.containsKey(ha6.i)

/** Returns the nearest ancestor, starting at the parent, that matches [value]. */
inline fun py3.findAncestor(value: (py3) -> Boolean): py3? {
    // The receiver itself is never tested; a null u() ends the walk.
    var node: py3? = this.u()
    while (node != null) {
        if (value(node)) return node
        node = node.u()
    }
    return null
}
