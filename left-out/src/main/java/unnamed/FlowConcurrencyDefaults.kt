package unnamed

/**
 * DEFAULT_CONCURRENCY is always 0, whatever the system property holds.
 */
internal object FlowConcurrencyDefaults {
    @JvmField
    val DEFAULT_CONCURRENCY: Int = 0

    init {
        // The property is read, but its result is not stored
        readLongProperty(16L, 1L, 2147483647L, "kotlinx.coroutines.flow.defaultConcurrency")
    }
}
