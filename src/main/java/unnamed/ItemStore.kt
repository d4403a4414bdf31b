/*
 * Selection contract for ItemEvent rows: whether any is selected, and selecting, flipping or
 * testing one item.
 */
package unnamed

/** The selection of a list of items (the trash list's selection repository implements it). */
interface ItemStore {
    fun hasSelection(): Boolean
    fun select(item: ItemEvent)
    fun toggle(item: ItemEvent)
    fun isSelected(item: ItemEvent): Boolean
}
