package unnamed

/**
 * Holds a current result and can merge three results; by default the merge returns null.
 */
interface ResultMerger {
    var current: ResultValue
    fun merge(first: ResultValue, second: ResultValue, third: ResultValue): ResultValue? = null
}
