/*
 * Click action for one row of DangerousAppsAdapter. It either hands the app to the adapter's
 * handler or toggles it in the multi-selection kept in selectedPositions. Removing the last
 * selected position leaves selection mode and reports false through selectionChanged. After each
 * click on an uninstallable app, onSelectionUpdated runs, and a row whose selection changed is
 * rebound with the payload_selection payload.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionToggle implements Function0<Unit> {
    public final DangerousAppsAdapter.ViewHolder holder;
    public final AppInfo item;
    public final DangerousAppsAdapter adapter;

    public SelectionToggle(DangerousAppsAdapter.ViewHolder holder, AppInfo item, DangerousAppsAdapter adapter) {
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final Unit invoke() {
        DangerousAppsAdapter adapter = this.adapter;
        Function1<AppInfo, Unit> handler = adapter.handler;
        DangerousAppsAdapter.ViewHolder holder = this.holder;
        int position = holder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: the holder has no bound position, so the click is
        // ignored.
        if (position == -1) {
            return Unit.INSTANCE;
        }
        AppInfo item = this.item;
        // Apps that can't be uninstalled never enter the selection and always go to the handler.
        if (!item.isUninstallable) {
            handler.invoke(item);
        } else {
            ArrayList selectedPositions = adapter.selectedPositions;
            boolean contains = selectedPositions.contains(position);
            boolean changed = false;
            if (contains) {
                // Positions are boxed Integers; Integer.valueOf makes this a removal by value,
                // since remove(int) would remove by index.
                selectedPositions.remove(Integer.valueOf(position));
                item.selected = false;
                // Emptying the selection reports false and turns selection mode off, so the next
                // click on an unselected row goes to the handler.
                if (selectedPositions.isEmpty()) {
                    adapter.selectionChanged.invoke(Boolean.FALSE);
                    adapter.selectionMode = false;
                }
                changed = true;
            } else if (adapter.selectionMode) {
                // In selection mode, selectItem's result decides whether the row is refreshed.
                changed = adapter.selectItem(item, position);
            } else {
                // Outside selection mode a click on an unselected row goes to the handler and
                // changes no selection.
                handler.invoke(item);
            }

            // Called even when nothing changed, such as after a click passed to the handler.
            adapter.onSelectionUpdated.invoke();
            if (changed) {
                // Only a changed row is updated and rebound, with a partial payload rather than a
                // full rebind.
                DangerousAppsAdapter.updateSelectionState(holder, item);
                adapter.notifyItemChanged(position, "payload_selection");
            }
        }
        return Unit.INSTANCE;
    }
}
