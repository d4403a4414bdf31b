/*
 * Opens connections by wrapping the helper's writable database; the fileName argument is not used.
 */
package unnamed

class DatabaseOpenHelperFactory(val openHelper: DatabaseOpenHelper) : Opener {
    override fun open(fileName: String): DatabaseConnection {
        return OpenHelperConnection(openHelper.writableDatabase)
    }
}
