/*
 * Lists the junk kinds with the lower-case extensions and case-insensitive name patterns each one
 * carries, and gives a lower-case file extension that compares directly with those sets.
 */
package unnamed

/** The junk kinds the scanners look for: by file extension and by name pattern. */
enum class FolderType(val extensions: Set<String> = emptySet(), val patterns: List<Regex> = emptyList()) {
    EMPTY_FOLDERS,
    LOST_DIRECTORIES,
    TEMP_FILES(setOf("tmp", "temp", "bak", "old")),
    LOG_FILES(setOf("log")),
    APK_FILES(setOf("apk")),
    THUMBNAILS(patterns = listOf(Regex("\\.thumbnails", RegexOption.IGNORE_CASE), Regex("thumbs\\.db", RegexOption.IGNORE_CASE)));

    companion object {
        @JvmField
        val allTypes: List<FolderType> = values().toList()
    }
}

object FileUtils {
    /** The lower-case extension after the last dot of the name, or "" when it has none. */
    @JvmStatic
    fun getExtension(file: java.io.File): String = file.name.substringAfterLast('.', "").lowercase()
}
