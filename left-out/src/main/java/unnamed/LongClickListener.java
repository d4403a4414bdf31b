/*
 * Handles a long press on a list item by marking its entry as selected in BigFilesAdapter and then
 * calling the adapter's onSelectionChanged callback.
 */
package unnamed;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final BigFilesAdapter adapter;
    public final BigFilesAdapter.ItemHolder holder;
    public final ConfigEntry entry;

    public LongClickListener(BigFilesAdapter bigFilesAdapter, BigFilesAdapter.ItemHolder itemHolder, ConfigEntry configEntry, int i) {
        this.adapter = bigFilesAdapter;
        this.holder = itemHolder;
        this.entry = configEntry;
    }

    @Override
    public final boolean onLongClick(View view) {
        BigFilesAdapter bigFilesAdapter = this.adapter;
        BigFilesAdapter.ItemHolder itemHolder = this.holder;
        ConfigEntry configEntry = this.entry;
        // Selection is applied before the callback fires; returning true tells the view that the
        // long click was consumed.
        bigFilesAdapter.selectItem(itemHolder, configEntry);
        bigFilesAdapter.onSelectionChanged.invoke();
        return true;
    }
}
