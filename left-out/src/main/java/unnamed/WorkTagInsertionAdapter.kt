/*
 * Writes f58 rows into WorkTag, binding a then b in column order; rows that hit a conflict are
 * ignored.
 */
package unnamed

class WorkTagInsertionAdapter(i: Int) : l0(i) {

    override fun v0(): String {
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
    }

    override fun s0(statement: e16, entity: Any) {
        val workTag = entity as f58
        statement.V(1, workTag.a)
        statement.V(2, workTag.b)
    }
}
