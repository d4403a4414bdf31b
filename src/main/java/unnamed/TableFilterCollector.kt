/*
 * Filters each upstream set of changed table names down to the tracked ones and forwards only
 * non-empty results.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class TableFilterCollector(
    private val collector: FlowCollector<Set<String>>,
    private val tableNames: Array<String>,
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        // Matching ignores case, and the name added is the one from tableNames, so tableNames
        // [User] with value {user} emits {User}.
        val invalidatedTables = buildSet {
            tableNames.forEach { tableVariants ->
                value.forEach { affectedTable ->
                    if (tableVariants.equals(affectedTable, true)) {
                        add(tableVariants)
                    }
                }
            }
        }

        // A set with no tracked table is dropped, so downstream never receives an empty set.
        if (invalidatedTables.isNotEmpty()) {
            collector.emit(invalidatedTables)
        }
    }
}
