/*
 * Declares a database handle covering open and lock state, begin, finish and end work calls, raw,
 * structured and cancellable queries, prepared statements and argument-bound execution.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import java.io.Closeable

interface SqliteDatabaseCompat : Closeable {
    fun closeDatabase()
    /**
     * closeSafely only delegates, and Closeable's close has no default here, so it still needs an
     * implementation.
     */
    fun closeSafely() = closeDatabase()

    fun beginWork()
    fun finishWork()
    fun endWork()
    fun isOpen(): Boolean
    fun inWork(): Boolean
    fun lockedByThread(): Boolean

    // SQL operations
    fun runRawQuery(sql: String): Cursor
    @Throws(SQLException::class)
    fun runStatement(sql: String)
    fun runQuery(query: DatabaseQuery): Cursor
    fun queryWithSignal(query: DatabaseQuery, signal: CancellationSignal?): Cursor
    fun prepareStatement(sql: String): SqlStatement

    @Throws(SQLException::class)
    fun runStatementWithArgs(args: Array<Any?>)
    fun runStatementWithArgsAndValues(values: ContentValues, args: Array<Any?>?): Int
}
