package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Two modes: normally includedKeys lists the selected keys; when inverted, every item counts as
 * selected except those in excludedKeys.
 */
class SelectionManager : ItemStore {

    @JvmField
    val includedKeys = LinkedHashSet<String>()
    @JvmField
    val excludedKeys = LinkedHashSet<String>()
    @JvmField
    var inverted = false

    /**
     * In inverted mode this is true even if excludedKeys holds every key.
     */
    override fun hasSelection(): Boolean = inverted || includedKeys.isNotEmpty()

    override fun select(item: ItemEvent) {
        val key = item.key.value
        if (inverted) {
            excludedKeys.remove(key)
        } else {
            includedKeys.add(key)
        }
    }

    override fun toggle(item: ItemEvent) {
        val key = item.key.value
        if (inverted) {
            // add returns false when the key is already present, so a second toggle removes it.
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
        val key = item.key.value
        return if (inverted) {
            !excludedKeys.contains(key)
        } else {
            includedKeys.contains(key)
        }
    }

    suspend fun getSelectedCount(context: Context): Int {
        return loadAllItems(context).size
    }

    suspend fun loadAllItems(context: Context): List<Item> {
        return withContext(Dispatchers.Main.immediate) {
            TrashSelectedSnapshot(this@SelectionManager, context).load()
        }
    }

    suspend fun deleteSelected(context: Context, items: List<Item>) {
        // An empty list deletes nothing and only runs ClearAllCoroutine.
        if (items.isEmpty()) {
            withContext(Dispatchers.Main) {
                ClearAllCoroutine(this@SelectionManager).run()
            }
            return
        }
        withContext(Dispatchers.IO) {
            DeleteItemsCoroutine(null, context, items).run()
        }
        withContext(Dispatchers.Main) {
            ClearFinishCoroutine(this@SelectionManager).run()
        }
    }

    /**
     * Both sets are cleared so keys recorded in one mode never carry over into the other.
     */
    fun setInverted(value: Boolean) {
        inverted = value
        includedKeys.clear()
        excludedKeys.clear()
    }
    
}
