/*
 * A long-press handler for a list item: it toggles the item in the adapter's selection, notifies
 * the selection listener, then rebinds only that row.
 */
package unnamed;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ResettableController adapter;
    public final ItemEvent item;
    public final ResettableController.ItemViewHolder holder;

    public ItemLongClickListener(ResettableController resettableController, ItemEvent itemEvent, ResettableController.ItemViewHolder itemViewHolder) {
        this.adapter = resettableController;
        this.item = itemEvent;
        this.holder = itemViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.adapter.selection.toggle(this.item);
        this.adapter.onSelectionChanged.invoke();
        // The position is read from the holder at press time, so a row that has moved since
        // binding still refreshes its current slot.
        this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
        // Returning true consumes the long press, so no click is delivered afterwards.
        return true;
    }
}
