/*
 * Holds a list of longs in which only the first `size` slots of `content` count; equality, hashing
 * and printing all ignore slots past size.
 */
package unnamed

class LongBitSet(initialCapacity: Int) {
    @JvmField
    var size: Int = 0

    @JvmField
    var content: LongArray = if (initialCapacity == 0) EMPTY_LONG_ARRAY else LongArray(initialCapacity)

    override fun equals(other: Any?): Boolean {
        if (other is LongBitSet) {
            val otherSize = other.size
            val size = this.size
            if (otherSize == size) {
                val content = this.content
                val otherContent = other.content
                // Only the first size entries are compared, so sets whose unused tail slots differ
                // are still equal.
                for (i in 0 until size) {
                    if (content[i] != otherContent[i]) {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val content = this.content
        val size = this.size
        var hashCode = 0
        for (i in 0 until size) {
            // Each element's hash is added after being multiplied by 31, so order does not matter:
            // [1, 2] and [2, 1] both hash to 31 + 62 = 93 even though they are unequal.
            hashCode += content[i].hashCode() * 31
        }
        return hashCode
    }

    override fun toString(): String {
        // No element limit: the truncation branch is never taken
        val limit = -1
        val builder = StringBuilder()
        builder.append("[")
        val content = this.content
        val size = this.size
        for (i in 0 until size) {
            if (i == limit) {
                builder.append("...")
                return builder.toString()
            }
            if (i != 0) {
                builder.append(", ")
            }
            builder.append(content[i])
        }
        builder.append("]")
        return builder.toString()
    }
}
