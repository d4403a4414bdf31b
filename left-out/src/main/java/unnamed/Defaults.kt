package unnamed

/**
 * Holds a zero default value. Loading this object also creates a [RequestController].
 */
object Defaults {

    const val ZERO = 0
    /**
     * Reading ZERO is inlined as a constant, so it never runs this block.
     */
    init {
        // The instance is created only for its construction side effects.
        RequestController()
    }

}
