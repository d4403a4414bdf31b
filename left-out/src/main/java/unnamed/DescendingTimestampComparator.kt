/*
 * Orders config entries newest first, by comparing the right entry's timestamp with the left
 * one's.
 */
package unnamed

import java.util.Comparator

class DescendingTimestampComparator<T> : Comparator<ConfigEntry> {

    override fun compare(left: ConfigEntry, right: ConfigEntry): Int {
        return right.timestamp.compareTo(left.timestamp)
    }
}
