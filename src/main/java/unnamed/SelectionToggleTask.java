/*
 * Toggles an item's selection in a clean-result list when its holder is clicked. Deselecting is
 * always allowed and leaves selection mode when the last item goes. Selecting works only while
 * selection mode is on and depends on the adapter's trySelect. The selection-changed callback
 * fires after every click on a bound holder, and only a real change rebinds the holder and
 * notifies the item.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionToggleTask implements Function0<Unit> {

    public final CleanResultAdapter.SelectionHolder holder;
    public final CleanResultAdapter adapter;
    public final SelectableItem item;

    public SelectionToggleTask(CleanResultAdapter.SelectionHolder holder, CleanResultAdapter adapter, SelectableItem item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        CleanResultAdapter.SelectionHolder holder = this.holder;
        CleanResultAdapter adapter = this.adapter;
        SelectableItem item = this.item;
        final int index = holder.getBindingAdapterPosition();
        // -1 means the holder is not bound to a position, so nothing is changed or notified.
        if (index == -1) return Unit.INSTANCE;

        boolean changed;
        // The selection set is read and changed under its own lock so the contains check and the
        // update happen together.
        synchronized (adapter.selectedItems) {
            if (adapter.selectedItems.contains(item)) {
                adapter.selectedItems.remove(item);
                item.selected = false;
                // Removing the last selected item reports selection mode off, then clears the
                // flag.
                if (adapter.selectedItems.isEmpty()) {
                    adapter.onSelectionModeChanged.invoke(false);
                    adapter.selectionMode = false;
                }
                changed = true;
            } else if (adapter.selectionMode) {
                changed = adapter.trySelect(item);
            } else {
                changed = false;
            }
        }

        // Runs outside the lock and even when nothing changed.
        adapter.onSelectionChanged.invoke();
        if (changed) {
            CleanResultAdapter.bindSelection(holder, item);
            // Passes a payload so a payload-aware bind can update only this item's selection.
            adapter.notifyItemChanged(index, "payload_selection");
        }
        return Unit.INSTANCE;
    }

}
