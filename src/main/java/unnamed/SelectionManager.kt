/*
 * Tracks which trash items are selected by file key, in one of two modes: normally includedKeys
 * lists the chosen keys, and when inverted every item counts as selected except those in
 * excludedKeys. select, toggle and isSelected check the mode on each call, and setInverted
 * switches mode and empties both sets. Loading the selection runs a TrashSelectedSnapshot on the
 * main dispatcher. restore and deleteSelected act on a list loaded that way, then reset the
 * selection and call onChanged.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectionManager : ItemStore {

    /**
     * Holds the keys chosen while not inverted, and isSelected ignores it when inverted.
     * LinkedHashSet keeps insertion order and drops duplicates.
     */
    @JvmField
    val includedKeys = LinkedHashSet<String>()
    /**
     * Holds the keys left out while inverted, and isSelected ignores it when not inverted.
     */
    @JvmField
    val excludedKeys = LinkedHashSet<String>()
    @JvmField
    var inverted = false

    /**
     * In inverted mode this is true even if every item has been excluded.
     */
    override fun hasSelection(): Boolean = inverted || includedKeys.isNotEmpty()

    /**
     * Selecting while inverted means un-excluding the key. Otherwise the key is added, and adding
     * a key that is already there changes nothing.
     */
    override fun select(item: ItemEvent) {
        val key = item.file.key()
        if (inverted) {
            excludedKeys.remove(key)
        } else {
            includedKeys.add(key)
        }
    }

    override fun toggle(item: ItemEvent) {
        val key = item.file.key()
        if (inverted) {
            // add returns false when the key is already present, so a second toggle removes it:
            // toggling key a twice from an empty set leaves it empty again.
            if (!excludedKeys.add(key)) {
                excludedKeys.remove(key)
            }
        } else {
            if (!includedKeys.add(key)) {
                includedKeys.remove(key)
            }
        }
    }

    override fun isSelected(item: ItemEvent): Boolean {
        val key = item.file.key()
        // Example: inverted with excludedKeys = {a} gives false for a and true for b. Not inverted
        // with includedKeys = {a} gives true for a only.
        return if (inverted) {
            !excludedKeys.contains(key)
        } else {
            includedKeys.contains(key)
        }
    }

    suspend fun getSelectedCount(context: Context): Int {
        // The count comes from building the full item list, so it costs as much as loadAllItems.
        return loadAllItems(context).size
    }

    suspend fun loadAllItems(context: Context): List<ItemEvent> {
        // Main.immediate runs the snapshot without redispatching when the caller is already on the
        // main thread.
        return withContext(Dispatchers.Main.immediate) {
            TrashSelectedSnapshot(this@SelectionManager, context)()
        }
    }

    suspend fun getSelected(context: Context): List<ItemEvent> = loadAllItems(context)

    /** Puts the items back where they were deleted from, and clears the selection. */
    fun restore(context: Context, items: List<ItemEvent>) {
        ThemeHelper.restore(context, items)
        setInverted(false)
        onChanged?.invoke()
    }

    /** Removes the items for good and returns the bytes freed. */
    suspend fun deleteSelected(context: Context, items: List<ItemEvent>): Long {
        // An empty list deletes nothing and only clears the selection.
        if (items.isEmpty()) {
            withContext(Dispatchers.Main) {
                setInverted(false)
            }
            return 0L
        }
        // Deletion runs on the IO dispatcher. The selection is reset and onChanged called on Main
        // only after it returns, so a delete that throws leaves the selection as it was.
        val freed = withContext(Dispatchers.IO) {
            ThemeHelper.deleteFromTrash(context, items)
        }
        withContext(Dispatchers.Main) {
            setInverted(false)
            onChanged?.invoke()
        }
        return freed
    }

    /** Called on the main thread after the trash content changed. */
    @JvmField
    var onChanged: (() -> Unit)? = null

    /**
     * Both sets are emptied on every call, even when the mode does not change, so
     * setInverted(false) clears any selection.
     */
    fun setInverted(value: Boolean) {
        inverted = value
        includedKeys.clear()
        excludedKeys.clear()
    }
    
}
