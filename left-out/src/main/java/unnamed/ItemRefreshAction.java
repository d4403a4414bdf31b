/*
 * When invoked, passes a scan category to the adapter's change callback and redraws the whole
 * list, but only if the category is selected or active; otherwise it does nothing.
 */
package unnamed;

public final class ItemRefreshAction implements Supplier {
    public final ScanCategory item;
    public final CategoryAdapter adapter;

    public ItemRefreshAction(ScanCategory item, CategoryAdapter adapter) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        ScanCategory scanCategory = item;
        if (scanCategory.selected || CategoryAdapter.isActive(scanCategory)) {
            CategoryAdapter categoryAdapter = adapter;
            categoryAdapter.onItemChanged.invoke(scanCategory);
            categoryAdapter.notifyDataSetChanged();
        }
        // Supplier must return an object, so the unit value is returned on both paths.
        return Unit.a;
    }
}
