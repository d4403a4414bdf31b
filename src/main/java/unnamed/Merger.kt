package unnamed

/**
 * Holds a function that merges two integer values into one.
 *
 * @property mergeFunction the merge function.
 */
abstract class Merger(@JvmField val mergeFunction: (Int, Int) -> Int) {
    // Unusable: always throws NullPointerException.
    constructor() : this(throw NullPointerException())
}
