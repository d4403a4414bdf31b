/*
 * Toggles an item's selection for a view holder. A holder that is no longer bound (position -1) is
 * ignored. Otherwise, a toggle that reports a change rebinds the holder and sends a selection
 * payload for a partial update, and both adapter listeners then fire even when nothing toggled.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionUpdater implements Function0<Unit> {
    public final CleanResultAdapter.SelectionHolder holder;
    public final CleanResultAdapter adapter;
    public final SelectableItem item;

    public SelectionUpdater(CleanResultAdapter.SelectionHolder holder, CleanResultAdapter adapter, SelectableItem item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final Unit invoke() {
        int position = this.holder.getBindingAdapterPosition();
        if(position == -1) {
            return Unit.INSTANCE;
        }
        if(this.adapter.toggleSelection(this.item)) {
            CleanResultAdapter.bindSelection(this.holder, this.item);
            this.adapter.notifyItemChanged(position, "payload_selection");
        }
        this.adapter.onSelectionChanged.invoke();
        this.adapter.onCountChanged.invoke();
        return Unit.INSTANCE;
    }
}
