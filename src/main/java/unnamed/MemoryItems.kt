/*
 * Models the rows of a memory-analysis list as a small class tree. Every row carries a
 * MemoryAction, whose type picks what a tap does, and a kind that marks how the row can be used.
 * Section rows hold child rows, and MemorySection adds a volume's byte figures to them. File rows
 * carry a File, and MemoryItem is a file row whose byte counts are filled in after it is built.
 */
package unnamed

import java.io.File

/** What a tap on a memory-analysis row does: 1 opens a section, 2 runs the row's action, 3 opens a file or folder. */
class MemoryAction(@JvmField val type: Int)

/**
 * A row of the memory-analysis list. [kind] 2 marks a row that can be selected, 1 a row that goes
 * one level up; [handleAction] is what the row's own button runs.
 */
abstract class MemoryListItem(@JvmField val action: MemoryAction, @JvmField val kind: Int) {
    /**
     * Defaults to a no-op, so a row whose button was never wired does nothing when tapped.
     */
    @JvmField
    var handleAction: () -> Unit = {}

    /**
     * A mutable selection flag; nothing here ties it to kind, so callers decide which rows may set
     * it.
     */
    @JvmField
    var selected = false
}

/** A row that opens a list of its own rows under the title [name]. */
open class MemorySectionItem(@JvmField val name: Int, @JvmField val items: List<MemoryListItem>) :
    MemoryListItem(MemoryAction(1), 0)

/** A storage volume: its used, free and total bytes, and its rows (user data, system data, apps). */
class MemorySection(
    @JvmField val iconRes: Int,
    name: Int,
    @JvmField val descriptionRes: Int,
    @JvmField val usedBytes: Long,
    @JvmField val freeBytes: Long,
    @JvmField val totalBytes: Long,
    items: List<MemoryListItem>
) : MemorySectionItem(name, items)

/** A row that only runs its action. */
class MemoryItemAction(kind: Int) : MemoryListItem(MemoryAction(2), kind)

/** A file or folder: a tap opens a folder or the file's dialog. */
open class MemoryFileItem(@JvmField var file: File, kind: Int = 2) : MemoryListItem(MemoryAction(3), kind)

/** A share of a volume (user data, system data, apps): [usedBytes] of [totalBytes], [file] opens its folder. */
class MemoryItem(
    @JvmField val iconRes: Int,
    @JvmField val titleRes: Int,
    @JvmField val descriptionRes: Int,
    @JvmField val category: Int,
    @JvmField val iconSize: Int
) : MemoryFileItem(File(""), 0) {
    /**
     * Both counts start at 0 and are set after construction, since the constructor takes only
     * resources; file likewise starts as an empty path and is a var so it can be replaced.
     */
    @JvmField
    var usedBytes = 0L

    @JvmField
    var totalBytes = 0L
}
