/*
 * Long-press handler for a result row. It toggles the item's selection in the adapter and always
 * notifies the selection callback. Only when the toggle reports a change does it rebind that row
 * and refresh it with a selection payload.
 */
package unnamed;

import android.view.View;

public final class SelectionLongClickListener implements View.OnLongClickListener {
    public final CleanResultAdapter adapter;
    public final CleanResultAdapter.SelectionHolder holder;
    public final SelectableItem item;

    public SelectionLongClickListener(CleanResultAdapter.SelectionHolder selectionHolder, CleanResultAdapter cleanResultAdapter, SelectableItem selectableItem) {
        this.holder = selectionHolder;
        this.adapter = cleanResultAdapter;
        this.item = selectableItem;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        CleanResultAdapter.SelectionHolder selectionHolder = this.holder;
        int bindingAdapterPosition = selectionHolder.getBindingAdapterPosition();
        // -1 means the holder is no longer bound to an adapter position, and returning false
        // leaves the long press unconsumed.
        if (bindingAdapterPosition == -1) {
            return false;
        }
        CleanResultAdapter cleanResultAdapter = this.adapter;
        SelectableItem selectableItem = this.item;
        boolean changed = cleanResultAdapter.toggleSelection(selectableItem);
        cleanResultAdapter.onSelectionChanged.invoke();
        if (changed) {
            CleanResultAdapter.bindSelection(selectionHolder, selectableItem);
            cleanResultAdapter.notifyItemChanged(bindingAdapterPosition, "payload_selection");
        }
        return true;
    }
}
