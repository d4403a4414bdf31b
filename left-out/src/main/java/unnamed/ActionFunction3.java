/*
 * A Supplier whose action depends on kind. Kind 0 swaps the main activity's content and dialog
 * views and then runs an end callback; any other kind handles a click on a list item holder. Each
 * branch casts source1 and source2 to the types it expects, so the constructor arguments must
 * match kind. Both branches return Unit.INSTANCE.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class ActionFunction3 implements Supplier {
    public final int kind;
    public final Object source1;
    public final Object source2;

    public ActionFunction3(int i, Object obj, Object obj2) {
        this.kind = i;
        this.source1 = obj;
        this.source2 = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object second = this.source2;
        Object first = this.source1;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) first;
                EndAction onEnd = (EndAction) second;
                int contentId = R.id.mainActivityContent;
                int dialogId = R.id.notFinishedOnboardDialog;
                int screenState = MainActivity.screenState;
                mainActivity.animateViewSwap(150L, contentId, dialogId, 50L, false);
                onEnd.invoke();
                return Unit.INSTANCE;
            default:
                ResettableController.ItemHolder itemHolder = (ResettableController.ItemHolder) first;
                ResettableController resettableController = (ResettableController) second;
                ItemStore itemStore = resettableController.store;
                int position = itemHolder.getBindingAdapterPosition();
                ListEntry item;
                // A position of -1 means the holder is not bound to an adapter position, so no
                // item is looked up and the click is ignored.
                if (position == -1) {
                    item = null;
                } else {
                    item = (ListEntry) resettableController.getItem(position);
                }
                if (item != null) {
                    // Outside selection mode the click goes to the item-click callback. In
                    // selection mode it toggles the item in the store and redraws only that row.
                    if (!itemStore.isSelectionMode()) {
                        resettableController.onItemClick.invoke(item);
                    } else {
                        itemStore.toggle(item);
                        resettableController.notifyItemChanged(position);
                    }
                    // Runs after either branch so listeners learn of the click or the selection
                    // change. It is skipped when no item was found.
                    resettableController.onItemsChanged.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
